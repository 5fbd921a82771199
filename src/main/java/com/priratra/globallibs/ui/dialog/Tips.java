/*
 * Shows short toasts with the application context, handing each one to AppUtil.runDelay with zero
 * delay. tipSysErr turns any error into text with String.valueOf, so a null error shows as "null".
 */
package com.priratra.globallibs.ui.dialog;

import android.content.Context;
import android.widget.Toast;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;

/**
 * Toasts that may be shown from any thread.
 */
public class Tips {
    public static void tip(Context context, String msg) {
        Context appContext = context.getApplicationContext();
        AppUtil.runDelay(0, () -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
    }

    public static void tipSysErr(Object error) {
        tip(AppInfo.application, String.valueOf(error));
    }
}
