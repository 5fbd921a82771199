/*
 * True when the activity is null, finishing or destroyed, so callers can skip UI work on it.
 */
package com.priratra.globallibs.ui;

import android.app.Activity;

public class UIUtil {
    public static boolean isDestoryed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
