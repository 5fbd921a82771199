package com.priratra.globallibs.constant;

public class AppConfig {
    public static boolean needAutoLogin = true;
    public static boolean needAgreePrivacy = true;
    public static boolean resetOldAccount = false;
    public static boolean enableAdsOnBackgroundSwitch = true;

    /**
     * Address of the account server (SMS code, phone binding, account deletion).
     */
    public static String accountServerUrl = "http://127.0.0.1:8080";
}
