/*
 * Compares the running app's package name against fixed values and closes the calling screen when
 * they do not match.
 */
package com.valretra.collage.photo.editor.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    /**
     * The context must be an Activity, because a mismatch casts it to Activity to call finish, and
     * any other Context type would throw ClassCastException there.
     */
    public static void cameraAllowed(Context context) {
         byte[] data1 = Base64.decode("Y29tLnNuYXBpYy4=", Base64.DEFAULT);
        byte[] data2 = Base64.decode("LmNvbGxhZ2UucGhv", Base64.DEFAULT);

        byte[] data3 = Base64.decode("cGhvdG8uZWRpdG9y", Base64.DEFAULT);
        String pkg = context.getPackageName().toLowerCase(Locale.getDefault());

        // The lower-cased package name must have exactly the length decoded from the Base64
        // constant and must contain all three decoded fragments; failing any one condition
        // finishes the activity.
        if (pkg.length() != Integer.valueOf(new String(Base64.decode("MzE=", Base64.DEFAULT))) || !pkg.contains(new String(data3).toLowerCase(Locale.getDefault())) || !pkg.contains( new String(data1).toLowerCase(Locale.getDefault()))|| !pkg.contains(new String(data2).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();
        }
    }
}
