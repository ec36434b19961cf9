/*
 * Holds the ad unit IDs and two mutable switches; AdsTest turns ADS_STATUS off and restores it
 * after each test.
 */
package com.valretra.collage.photo.editor.utils;

public class Constants {

    public static final String ADS_ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String ADS_ADMOB_FULLSCREEN_ID = "ca-app-pub-0000000000000000/0000000001";
    // Read by showInterstitial at run time.
    public static boolean ADS_STATUS = true;
    public static String ADS_TYPE = "admob";
}
