/*
 * Checks the ad wiring of the screens built on BaseActivity, using ConsentTest's helpers. It
 * covers each screen's banner size and unit ID, an empty container when the network drops before
 * the consent choice, and interstitials that depend on Constants.ADS_STATUS. It also checks that a
 * connecting network counts as online and that the cropped image is passed on as a static.
 */
package com.valretra.collage.photo.editor.activities;

import static com.valretra.collage.photo.editor.activities.ConsentTest.connectivity;
import static com.valretra.collage.photo.editor.activities.ConsentTest.consent;
import static com.valretra.collage.photo.editor.activities.ConsentTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.valretra.collage.photo.editor.R;
import com.valretra.collage.photo.editor.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Statics outlive a single test, so ADS_STATUS and the cropped image are reset after every
     * test.
     */
    @After
    public void putBackStatics() {
        Constants.ADS_STATUS = true;
        BaseActivity.setFinalCropedImage(null);
    }

    @Test
    public void eachScreenGetsItsBanner() {
        // With PERSONALIZED stored, each screen shows its banner without waiting for the form.
        consent().setConsentStatus(ConsentStatus.PERSONALIZED);
        for (Class<? extends BaseActivity> screen : new Class[]{HomeScreenActivity.class,
                CreateCollageActivity.class, MirrorImageActivity.class, SaveShareImageActivity.class}) {
            // The container is read from this activity's own view tree, not from the static field.
            LinearLayout container = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.linearAdsBanner);
            assertEquals(1, container.getChildCount());
            AdView banner = (AdView) container.getChildAt(0);
            // The home screen expects the 300 by 250 rectangle, and the other three expect the
            // full-width smart banner.
            assertSame(screen == HomeScreenActivity.class ? AdSize.MEDIUM_RECTANGLE : AdSize.SMART_BANNER,
                    banner.getAdSize());
            assertEquals(Constants.ADS_ADMOB_BANNER_ID, banner.getAdUnitId());
        }
    }

    @Test
    public void offlineWhenTheChoiceIsMadeLeavesTheContainerEmpty() {
        // The stored status is unknown, so the form opens; the network is removed after that and
        // before the choice is made.
        launch();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        ConsentTest.click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, HomeScreenActivity.linearAdsBanner.getChildCount());
    }

    @Test
    public void interstitialShowsOnlyWhenAdsAreOn() {
        consent().setConsentStatus(ConsentStatus.PERSONALIZED);
        HomeScreenActivity screen = launch();
        // Launching must initialize MobileAds with the app ID taken from resources.
        assertEquals(screen.getString(R.string.admob_app_id), MobileAds.getAppId());
        screen.showInterstitial();
        // The interstitial appears here as a Dialog, so the latest dialog must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // reset forgets recorded dialogs, so the check below sees only what the second launch
        // creates.
        ShadowDialog.reset();
        Constants.ADS_STATUS = false;
        launch().showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void connectingCountsAsOnline() {
        // The state CONNECTING makes isConnected false but isConnectedOrConnecting true, so
        // isOnline must accept a network that has not finished connecting.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(launch().isOnline());
    }

    @Test
    public void imageIsHandedToTheNextScreen() {
        Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        BaseActivity.setFinalCropedImage(image);
        // The getter must return the same object that was set, not a copy.
        assertSame(image, BaseActivity.getFinalCropedImage());
    }
}
