package com.google.android.ads.nativetemplates;

/**
 * Stand-in for a native template style: an empty value object.
 */
public class NativeTemplateStyle {

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
