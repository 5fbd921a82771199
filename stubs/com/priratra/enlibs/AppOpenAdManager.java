// Stand-in for the ad network's app-open ads, which can't be had here: no ad is ever available.
package com.priratra.enlibs;

import android.app.Activity;

public class AppOpenAdManager {
    boolean isShowingAd = false;

    public AppOpenAdManager(String unitID) {
    }

    public void loadAd() {
    }

    public boolean isAdAvailable() {
        return false;
    }

    public void showAdIfAvailable(Activity activity, AdApplication.OnShowAdCompleteListener listener) {
        listener.onShowAdComplete();
    }
}
