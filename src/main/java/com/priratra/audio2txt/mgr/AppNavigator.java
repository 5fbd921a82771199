/*
 * Shared navigator whose goMain opens the main screen on top of the given activity without
 * finishing that activity.
 */
package com.priratra.audio2txt.mgr;

import android.app.Activity;
import android.content.Intent;

import com.priratra.audio2txt.ui.activity.MainActivity;

public class AppNavigator {
    private static final AppNavigator instance = new AppNavigator();

    public static AppNavigator getInstance() {
        return instance;
    }

    public void goMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
