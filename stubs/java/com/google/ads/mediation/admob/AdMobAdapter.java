// Stand-in for the AdMob mediation adapter class (com.google.android.gms:play-services-ads): the app
// names it only as the key of its network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
