/*
 * Static app-wide holders: the Application set by init and two key-to-link maps filled by the add
 * methods. init must run before code that reads application, such as MainMgr's preferences.
 */
package com.priratra.globallibs;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {
    public static Application application;
    public static final Map<String, String> agreementLinks = new HashMap<>();
    public static final Map<String, String> privacyLinks = new HashMap<>();

    public static void init(Context context) {
        // Keeps the application context, so any Context can be passed.
        application = (Application) context.getApplicationContext();
    }

    public static void addAgreementLink(String key, String link) {
        agreementLinks.put(key, link);
    }

    public static void addPrivacyLink(String key, String link) {
        privacyLinks.put(key, link);
    }
}
