package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for an ad size: no ad is ever shown, so it holds nothing.
 */
public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
