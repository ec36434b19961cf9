/*
 * Checks that CameraSc.cameraAllowed finishes an activity that Robolectric has created, started
 * and resumed.
 */
package com.valretra.collage.photo.editor.Preferences;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraScTest {

    @Test
    public void closesAnActivityOfThisPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraSc.cameraAllowed(activity);
        // isFinishing turns true once finish() has been called.
        assertTrue(activity.isFinishing());
    }
}
