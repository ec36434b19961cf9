/*
 * Drives the home screen's consent flow and checks which banner follows. Personalized consent
 * gives no npa extra, and non-personalized gives npa "1". No banner appears while the form waits
 * or when the consent update fails. The static helpers are shared with AdsTest.
 */
package com.valretra.collage.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    static ConsentInformation consent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static HomeScreenActivity launch() {
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    /**
     * The npa value is carried in the request's AdMob extras; missing extras and a missing key
     * both give null, as a personalized request does.
     */
    static String npa(AdView banner) {
        Bundle extras = banner.getRequest().getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }

    /** The one banner in the home screen's container. */
    static AdView banner() {
        // Fails unless exactly one view was added, which also catches a duplicate banner.
        assertEquals(1, HomeScreenActivity.linearAdsBanner.getChildCount());
        return (AdView) HomeScreenActivity.linearAdsBanner.getChildAt(0);
    }

    static boolean formShows() {
        // Only the newest AlertDialog is checked, so an older form that is still open would not be
        // seen here.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        return form != null && form.isShowing();
    }

    @Test
    public void storedStatusPicksTheBanner() {
        consent().setConsentStatus(ConsentStatus.PERSONALIZED);
        launch();
        // A stored status skips the form, and PERSONALIZED gives a banner without an npa extra.
        assertNull(npa(banner()));

        consent().setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        // The second launch replaces the static container, so banner() reads the new screen's
        // view.
        launch();
        assertEquals("1", npa(banner()));
        assertFalse(formShows());
    }

    @Test
    public void unknownStatusOpensTheFormOnlyInTheEea() {
        // A fresh status is UNKNOWN, and the default geography counts as EEA, so the form opens
        // and no banner is added yet.
        launch();
        assertTrue(formShows());
        assertEquals(0, HomeScreenActivity.linearAdsBanner.getChildCount());

        // reset forgets the first form, so formShows sees only what the next launch opens.
        ShadowAlertDialog.reset();
        consent().setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        launch();
        assertFalse(formShows());
        assertNull(npa(banner()));
    }

    @Test
    public void failedUpdateShowsNeitherFormNorBanner() {
        // Leaving no active network is how this test makes the consent info update fail.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        launch();
        assertFalse(formShows());
        assertEquals(0, HomeScreenActivity.linearAdsBanner.getChildCount());
    }

    @Test
    public void aChoiceIsStoredAndGivesItsBanner() {
        launch();
        // The positive button is the personalized option.
        click(DialogInterface.BUTTON_POSITIVE);
        assertNull(npa(banner()));

        // Setting the status back to UNKNOWN makes the next launch show the form again.
        consent().setConsentStatus(ConsentStatus.UNKNOWN);
        launch();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", npa(banner()));

        // Stored: the next screen shows its banner without the form.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(CreateCollageActivity.class).setup();
        assertFalse(formShows());
        // This reads CreateCollageActivity's own static container, which is separate from the home
        // screen's.
        assertEquals("1", npa((AdView) CreateCollageActivity.linearAdsBanner.getChildAt(0)));
    }

    @Test
    public void closingWithoutChoiceReopensInTheEeaElseNonPersonalized() {
        launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling reports no choice; inside the EEA a new form must open, as a different dialog
        // object.
        first.cancel();
        // Idling lets any work posted to the main looper by the close handler run before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(formShows());

        // Outside the EEA, closing the form without a choice must fall back to a non-personalized
        // banner.
        consent().setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("1", npa(banner()));
    }

    /**
     * Idling after the click lets posted callbacks, such as adding the banner, finish before the
     * caller's assertions run.
     */
    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
