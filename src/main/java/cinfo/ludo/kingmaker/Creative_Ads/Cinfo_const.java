/*
 * Holds mutable static settings: ad unit IDs for Facebook and AdMob, a privacy policy address, the
 * AdMob on/off switch and the package name sent to the ad server. None of the fields are final, so
 * other code can change them at run time.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

public class Cinfo_const {
    public static String FB_INTRESTITIAL_AD_PUB_ID_1 = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID_2 = "";
    public static String FB_BANNER_AD_PUB_ID = "";
    public static String FB_NATIVE_PUB_ID_1 = "";
    public static String FB_NATIVE_PUB_ID_2 = "";
    public static String REWARD_VIDEO = "";
    public static String AD_MOB_BANNER_AD_PUB_ID = "";
    public static String AD_MOB_NATIVE_PUB_ID_2 = "";
    public static String AD_MOB_NATIVE_PUB_ID_1 = "";
    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_1 = "";
    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_2 = "";
    public static String PRIVACY_POLICY2 = "http://privacy.example/2017/12/privacy-policy.html";
    public static boolean isActive_adMob = true;
    public static String APP_PACKAGE = "cinfo.ludo.kingmaker";

}
