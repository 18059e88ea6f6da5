package com.google.android.gms.ads.formats;

/**
 * Stand-in for a unified native ad: never instantiated here, since no ad is ever loaded.
 */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
