/*
 * Fits a layout of a requested aspect ratio into a parent size and exposes the result through one
 * shared instance. getInstance stores the parent size and ratio in static fields and recomputes
 * the fitted width and height on every call, so every holder of the instance sees the most recent
 * values. The percentage helpers and the getters read those shared sizes, and dpToPx converts
 * density-independent units on its own.
 */
package com.valretra.collage.photo.editor.Preferences;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    private static Utils utils;
    private static int parentLayoutWidth;
    private static int parentLayoutHeight;
    static int xRatio = 1;
    static int yRatio = 1;
    // layout size fitted into the parent layout at the requested ratio
    static int layoutWidth;
    static int layoutHeight;

    /**
     * Both arrays are read at indices 0 and 1, width or x first, so each needs at least two
     * entries.
     */
    public static Utils getInstance(Context context, int[] screenSize, int[] screenRatio) {
        if (utils == null) {
            utils = new Utils();
        }

        parentLayoutWidth = screenSize[0];
        parentLayoutHeight = screenSize[1];
        xRatio = screenRatio[0];
        yRatio = screenRatio[1];

        init(context);

        return utils;
    }

    /**
     * The larger ratio term takes the full parent dimension and the other side is scaled with
     * integer division; for example, parent 1080x1920 with ratio 9:16 gives 1080x1920, and ratio
     * 4:3 gives 1080x810. Equal ratio terms give a square whose sides both use the parent width.
     */
    private static void init(Context context) {
        if (xRatio > yRatio) {
            layoutWidth = parentLayoutWidth;
            layoutHeight = (layoutWidth * yRatio) / xRatio;
        } else if (yRatio > xRatio) {
            layoutHeight = parentLayoutHeight;
            layoutWidth = (layoutHeight * xRatio) / yRatio;
        } else {
            layoutWidth = parentLayoutWidth;
            layoutHeight = parentLayoutWidth;
        }
    }

    public static int dpToPx(Context context, int dp) {

        // Scales by the logical display density over 160; for example, densityDpi 320 turns 10 dp
        // into 20 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    /**
     * Returns a share of the fitted width; for example, 25 on a width of 1080 gives 270.0.
     */
    public float getPercentageRelativeToLayoutWidth(float percentage) {
        return (layoutWidth * percentage / 100);
    }

    public float getPercentageRelativeToLayoutHeight(float percentage) {
        return (layoutHeight * percentage / 100);
    }

    /**
     * Masks off the alpha byte and prints the RGB part as six uppercase hex digits, so 0xFF336699
     * becomes #336699.
     */
    public String getColor(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

}
