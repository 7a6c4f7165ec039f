/*
 * Holds app-wide settings as public static fields that other classes read directly, with no
 * instance needed. It extends Activity but has no behaviour of its own.
 */
package net.calrobex.tesaurus.config;

import android.app.Activity;

public class SettingsClasse extends Activity {
    public static String contactMail = "support@developer.example";
    public static String more_apps_link = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
    public static String privacy_policy_url = "https://developer.example/privacy-policy.html";
    /**
     * Read in onCreate by SettingsActivity and TentangAplikasi to decide whether to force a
     * right-to-left layout and the mirrored back arrow.
     */
    public static boolean supportRTL = false;
    public static String admBanner = "YOUR_ADMOB_BANNER_ID";
    public static String fbBanner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fbInterstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String Interstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String fbNative = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static boolean EnableFacebookAds = true;
}
