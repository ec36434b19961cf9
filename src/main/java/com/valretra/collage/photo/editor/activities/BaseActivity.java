/*
 * Acts as a shared base for the app's screens and handles ad consent, banner and interstitial ads,
 * a network check, and a static bitmap handoff between screens. checkForConsent asks the consent
 * SDK for the user's status and routes to personalized ads, non-personalized ads or the consent
 * form, and the form's closing result is routed the same way. Both banner paths find the calling
 * screen's static banner container through the screen's concrete class, clear it, and add a fresh
 * AdView when the device is online. onResume initializes the ads SDK and starts loading an
 * interstitial, which showInterstitial later displays only when ads are enabled and loading has
 * finished.
 */
package com.valretra.collage.photo.editor.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valretra.collage.photo.editor.R;
import com.valretra.collage.photo.editor.utils.Constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.MalformedURLException;
import java.net.URL;

public class BaseActivity extends AppCompatActivity {

    /**
     * Because this field is static, a bitmap set from one screen stays readable from any other
     * screen until it is replaced, and the reference is held for as long as the class stays
     * loaded.
     */
    static Bitmap globalBitmap;

    public final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    String CAMERA_PERMISSION = "android.permission.CAMERA";
    String READ_EXTERNAL_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
    String WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private ConsentForm consentForm;
    static int mDialogType;
    static String mRequestPermissions = "We are requesting the photo and Gallery permission as it is absolutely necessary for the app to perform it's functionality.\nPlease select \"Grant Permission\" to try again and \"Cancel \" to exit the application.";
    static String mRequsetSettings = "You have rejected the photo and Gallery permission for the application. As it is absolutely necessary for the app to perform you need to enable it in the settings of your device.\nPlease select \"Go to settings\" to go to application settings in your device and \"Cancel \" to exit the application.";
    static String mPermissionRejectWarning = "Cannot Proceed Without Permissions";
    static String mGrantPermissions = "Grant Permissions";
    static String mGoToSettings = "Go To Settings";
    static String mCancel = "Cancel";
    InterstitialAd mInterstitialAd;
    AdView mAdView;


    /**
     * The annotation is kept only in source and groups the two dialog kinds; code compares plain
     * ints, 0 for a denial and 1 for the never-ask case.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DialogType {
        //Dialog for deny permission
        int DIALOG_DENY = 0;
        //Dialog for go to settings
        int DIALOG_NEVER_ASK = 1;
    }

    /**
     * The context must be a HomeScreenActivity, SaveShareImageActivity, MirrorImageActivity or
     * CreateCollageActivity, because the ad paths reached from here look up that class's static
     * banner container and dereference it.
     */
    public void checkForConsent(final Context context) {

        String publisherId = getResources().getString(R.string.publisherIds);
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {publisherId};


        // The update is asynchronous, and the listener runs later with the status, so code after
        // this call cannot assume that any banner has been set up.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.

                switch (consentStatus) {
                    case PERSONALIZED:
                        showPersonalizedAds(context);

                        Log.e("tagConsent", "PERSONALIZED");

                        break;
                    case NON_PERSONALIZED:
                        Log.e("tagConsent", "NON_PERSONALIZED");


                        showNonPersonalizedAds(context);

                        break;
                    // An UNKNOWN status inside the EEA, or where the location is unknown, opens
                    // the consent form; anywhere else, personalized ads are shown without asking.
                    case UNKNOWN:


                        Log.e("tagConsent", "UNKNOWN");

                        if (ConsentInformation.getInstance(context)
                                .isRequestLocationInEeaOrUnknown()) {
                            requestConsent(context);
                        } else {

                            showPersonalizedAds(context);


                        }
                        break;

                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

                // When the update fails, nothing is routed onward, so no banner is added on this
                // screen.
                Log.e("tagConsent", "Failed to update consent information "); // User's consent status failed to update.

            }
        });
        // Tells the consent SDK to treat the device as located in the EEA for its location checks.
        ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);

    }

     /**
      * Creates a new interstitial on each call and starts loading it; the listener is attached
      * after loadAd, and none of its callbacks change any state.
      */
     void loadFullScreenAds() throws Exception {
        mInterstitialAd = new InterstitialAd(BaseActivity.this);
        mInterstitialAd.setAdUnitId(Constants.ADS_ADMOB_FULLSCREEN_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }


    /**
     * Builds a form offering both the personalized and the non-personalized option; load() is
     * asynchronous, and the form is shown from onConsentFormLoaded once it is ready.
     */
    public void requestConsent(final Context context) {
        // If the URL fails to parse, privacyUrl stays null and is still handed to the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        showForm();
                        Log.d("TAG", "form is loaded");
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus

                                                            consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                showPersonalizedAds(context);
                                break;
                            case NON_PERSONALIZED:
                                showNonPersonalizedAds(context);
                                break;
                            // A status that is still UNKNOWN after the form closes requests the
                            // form again in or possibly in the EEA, and otherwise falls back to
                            // non-personalized ads, whereas the update path falls back to
                            // personalized ads.
                            case UNKNOWN:

                                if (ConsentInformation.getInstance(context)
                                        .isRequestLocationInEeaOrUnknown()) {
                                    requestConsent(context);
                                } else {
                                    showNonPersonalizedAds(context);


                                }
                                break;


                        }

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })

                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    /**
     * Reads the consentForm field that requestConsent assigns, and shows the form only when that
     * field is set.
     */
    private void showForm() {
        if (consentForm == null) {
            Log.d("TAG", "form is null");
        } else if (consentForm != null) {
            Log.d("TAG", "form ~show ");
            consentForm.show();

        } else {
            Log.d("TAG", "Form isnt't showing");
        }
    }

    /**
     * Adds a banner whose request carries the non-personalized extra from
     * getNonPersonalizedAdsBundle.
     */
    private void showNonPersonalizedAds(Context context) {


       mAdView = new AdView(context);
        LinearLayout linearAdsBanner = null;

        if (context instanceof HomeScreenActivity) {
            linearAdsBanner = HomeScreenActivity.linearAdsBanner;
        } else if (context instanceof SaveShareImageActivity) {
            linearAdsBanner = SaveShareImageActivity.linearAdsBanner;
        } else if (context instanceof MirrorImageActivity) {
            linearAdsBanner = MirrorImageActivity.linearAdsBanner;
        } else if (context instanceof CreateCollageActivity) {
            linearAdsBanner = CreateCollageActivity.linearAdsBanner;
        }
        // Because the container is cleared first, the child-count check below always passes, so
        // each call replaces any banner added earlier.
        linearAdsBanner.removeAllViews();
        if (isOnline()) {
            if (linearAdsBanner.getChildCount() <= 0) {

                mAdView = new AdView(context);
                // The home screen gets a medium rectangle, and every other screen gets a smart
                // banner.
                if (!(context instanceof HomeScreenActivity)) {
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                } else {
                    mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                }

                mAdView.setAdUnitId(Constants.ADS_ADMOB_BANNER_ID);

                AdRequest adRequest =
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                                .build();

                // The view is attached before loadAd, so it is already part of the layout while
                // the ad loads.
                linearAdsBanner.addView(mAdView);
                mAdView.loadAd(adRequest);
            }
        }
    }

    public static void setFinalCropedImage(Bitmap bitmap) {
        globalBitmap = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return globalBitmap;

    }

    /**
     * Returns true only when an active network is connected or connecting; any exception during
     * the lookup yields false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Follows the same steps as the non-personalized path, except that the request carries no
     * extras.
     */
    private void showPersonalizedAds(Context context) {

        LinearLayout linearAdsBanner = null;
        if (context instanceof HomeScreenActivity) {
            linearAdsBanner = HomeScreenActivity.linearAdsBanner;
        } else if (context instanceof SaveShareImageActivity) {
            linearAdsBanner = SaveShareImageActivity.linearAdsBanner;
        } else if (context instanceof MirrorImageActivity) {
            linearAdsBanner = MirrorImageActivity.linearAdsBanner;
        } else if (context instanceof CreateCollageActivity) {
            linearAdsBanner = CreateCollageActivity.linearAdsBanner;
        }


        linearAdsBanner.removeAllViews();
        if (isOnline()) {
            if (linearAdsBanner.getChildCount() <= 0) {

                mAdView = new AdView(context);
                if (!(context instanceof HomeScreenActivity)) {
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                } else {
                    mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                }
                mAdView.setAdUnitId(Constants.ADS_ADMOB_BANNER_ID);

                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                linearAdsBanner.addView(mAdView);
                mAdView.loadAd(adRequest);
            }
        }
    }

    /**
     * An npa value of "1" is the AdMob network extra that asks for non-personalized ads.
     */
    public static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the SDK is initialized and a new interstitial is requested
        // each time the screen returns to the foreground.
        MobileAds.initialize(BaseActivity.this,
                getString(R.string.admob_app_id));
        try {
            loadFullScreenAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows nothing unless ads are switched on, the ad type is admob and the interstitial has
     * finished loading, so a call made while it is still loading does nothing.
     */
    public void  showInterstitial() {

        if (Constants.ADS_STATUS && Constants.ADS_TYPE.equals("admob")){
            if(mInterstitialAd!=null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }


}
