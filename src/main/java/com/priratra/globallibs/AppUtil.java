/*
 * Static helpers for logging, delayed main-thread work and analytics pre-initialisation. The two
 * public objects are never assigned here, so preInitUM needs appAnalytics set first.
 */
package com.priratra.globallibs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.priratra.AnalyticsSDK;
import com.priratra.OAIDHelper;

public class AppUtil {
    public static AnalyticsSDK appAnalytics;
    public static OAIDHelper appOAID;

    /**
     * Bound to the main looper, so tasks posted from any thread run on the UI thread; AppEvent
     * uses a zero delay to move its dispatch there.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void d(String msg) {
        Log.d("AppUtil", msg);
    }

    /**
     * Runs the task on the main thread after ms milliseconds.
     */
    public static void runDelay(long ms, Runnable task) {
        mainHandler.postDelayed(task, ms);
    }

    public static void preInitUM(Context context) {
        appAnalytics.preInit(context);
    }
}
