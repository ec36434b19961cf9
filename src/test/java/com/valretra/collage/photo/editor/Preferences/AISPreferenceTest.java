/*
 * Checks AISPreference under Robolectric: a bitmap that is serialized and then deserialized keeps
 * every pixel, deserializing null gives null, and remove and clear delete the files kept for keys
 * under aisPreferece in the external files folder.
 */
package com.valretra.collage.photo.editor.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AISPreferenceTest {

    @Test
    public void bitmapSurvivesSerializing() {
        AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.RED);
        // One pixel differs from the rest, so a copy that shifted or reordered pixels would fail.
        bitmap.setPixel(1, 2, Color.BLUE);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        // A 4 by 3 bitmap has 12 pixels, and the stride of 4 is one row.
        int[] expected = new int[12];
        int[] actual = new int[12];
        bitmap.getPixels(expected, 0, 4, 0, 0, 4, 3);
        back.getPixels(actual, 0, 4, 0, 0, 4, 3);
        assertArrayEquals(expected, actual);
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeAndClearDeleteFiles() throws Exception {
        AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        // Keys are stored as key plus .txt in this folder, so creating the files directly gives
        // remove and clear something to delete.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "aisPreferece");
        for (String key : new String[]{"a", "b", "c"}) {
            assertTrue(new File(folder, key + ".txt").createNewFile());
        }
        // The key with no file must not stop the others: a and c go, and b stays.
        preference.remove("a", "missing", "c");
        assertArrayEquals(new String[]{"b.txt"}, folder.list());
        preference.clear();
        // folder.list() would be null if the folder were gone, so clear must empty it and leave it
        // in place.
        assertEquals(0, folder.list().length);
    }
}
