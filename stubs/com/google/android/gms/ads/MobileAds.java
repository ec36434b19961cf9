// Stand-in for the AdMob SDK's MobileAds, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static String getAppId() {
        return appId;
    }
}
