/*
 * Checks how Utils fits a width to height ratio inside a parent size, and checks its colour-to-hex
 * and dp-to-pixel helpers.
 */
package com.valretra.collage.photo.editor.Preferences;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void layoutFitsTheParentAtTheRatio() {
        Context context = RuntimeEnvironment.getApplication();
        // A 16:9 ratio in a 1000 by 800 parent is limited by width: the height is 1000 * 9 / 16 =
        // 562.5, truncated to 562.
        Utils wide = Utils.getInstance(context, new int[]{1000, 800}, new int[]{16, 9});
        assertEquals(1000, wide.getLayoutWidth());
        assertEquals(562, wide.getLayoutHeight());
        // 25% of the width 1000 is 250, and 50% of the height 562 is 281.
        assertEquals(250f, wide.getPercentageRelativeToLayoutWidth(25), 0f);
        assertEquals(281f, wide.getPercentageRelativeToLayoutHeight(50), 0f);

        // A 1:2 ratio is limited by height: the width is 800 / 2 = 400.
        Utils tall = Utils.getInstance(context, new int[]{1000, 800}, new int[]{1, 2});
        assertEquals(400, tall.getLayoutWidth());
        assertEquals(800, tall.getLayoutHeight());

        Utils square = Utils.getInstance(context, new int[]{1000, 800}, new int[]{1, 1});
        assertEquals(1000, square.getLayoutWidth());
        assertEquals(1000, square.getLayoutHeight());
    }

    @Test
    public void colourAndPixels() {
        Context context = RuntimeEnvironment.getApplication();
        // Alpha is dropped, and only the six RGB hex digits come back.
        assertEquals("#00FF00", Utils.getInstance(context, new int[]{1, 1}, new int[]{1, 1}).getColor(0xFF00FF00));
        context.getResources().getDisplayMetrics().densityDpi = 320;
        // Only densityDpi is changed, so dpToPx must scale by 320 / 160 = 2, which turns 10 dp
        // into 20 px.
        assertEquals(20, Utils.dpToPx(context, 10));
    }
}
