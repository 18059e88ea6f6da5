package com.google.android.gms.ads.formats;

/**
 * Stand-in for native ad options: an empty value object.
 */
public class NativeAdOptions {

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
