// Stand-in for the ad network's consent (GDPR) form, which can't be had here: it shows no form
// and calls back at once with consent given.
package com.priratra.enlibs;

import android.app.Activity;

import com.priratra.globallibs.listener.IExecListener;

public class AdMob {
    public static void checkGDPR(Activity activity, IExecListener<Boolean> callback) {
        callback.onSuccess(true);
    }
}
