/*
 * Holds app-wide static settings. Most fields stay null or 0 until assigned elsewhere, and the set
 * values are a folder name, an ads count of 4, and preference and intent-extra keys. A null
 * interstitialAdUnit disables the interstitial load in MainActivity.
 */
package com.example.info.util;

public class Constants {

    public static String folderName = ".andsystem/info";
    public static String mediaPath;
    public static String videoPath;
    public static String overlayUrl;
    public static String overlayName;
    public static String interstitialAdUnit;
    public static int isUpdate;
    public static int currentVersion;
    public static String nativeAdUnit;
    public static String bannerAdUnit;
    public static String appOpenAdUnit;
    public static String folder = "";
    public static String outputDir;
    public static int adsCount = 4;
    public static String notiNameKey = "noti_name";
    public static String notiUrlKey = "noti_url";

    public static String privacyAcceptKey = "isPrivacyAccept";
    public static String isDataKey = "isData";

}
