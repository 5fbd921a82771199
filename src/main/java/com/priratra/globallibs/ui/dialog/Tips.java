package com.priratra.globallibs.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.priratra.globallibs.AppInfo;

/**
 * Toasts that may be shown from any thread.
 */
public class Tips {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void tip(Context context, String msg) {
        Context appContext = context.getApplicationContext();
        mainHandler.post(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
    }

    public static void tipSysErr(Object error) {
        tip(AppInfo.application, String.valueOf(error));
    }
}
