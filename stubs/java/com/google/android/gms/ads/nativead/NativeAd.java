// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms:play-services-ads): no native ad
// ever loads here, so no instance exists.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
