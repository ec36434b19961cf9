// Stand-in for AdMob's AdMobAdapter, which no registry here serves: only the key of the
// network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
