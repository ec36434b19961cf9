/*
 * Resolves the launcher through the package manager's launch intent, as a device would, and starts
 * it. It then logs any consent form and the banner container's children. It requires that the
 * launcher is HomeScreenActivity and that it is still open after setup.
 */
package com.valretra.collage.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.valretra.collage.photo.editor.activities.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does the device's part: starts the package's launcher activity and prints what its screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launch() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // This is null when no activity is declared as launcher, and the next line would then
        // throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // asSubclass throws ClassCastException if the declared launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Screen: " + activity.getClass().getName());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was created but is no longer showing is not printed.
        if (form != null && form.isShowing()) {
            System.out.println("Consent form: " + shadowOf(form).getTitle());
            // AlertDialog.getButton gives null for a button the dialog never set, so this line
            // expects both consent options.
            System.out.println("  [" + form.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                    + form.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
        // The layout must contain linearAdsBanner; otherwise banner is null and getChildCount
        // throws.
        ViewGroup banner = activity.findViewById(R.id.linearAdsBanner);
        System.out.println("Banner container: " + banner.getChildCount() + " views");
        for (int i = 0; i < banner.getChildCount(); i++) {
            System.out.println("  " + banner.getChildAt(i));
        }
        assertEquals(HomeScreenActivity.class, activity.getClass());
        // The launcher must not have closed itself while create, start and resume ran.
        assertFalse(activity.isFinishing());
    }
}
