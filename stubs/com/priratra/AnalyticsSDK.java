// Stand-in for the analytics service, which can't be had here: its pre-init only logs.
package com.priratra;

import android.content.Context;

import com.priratra.globallibs.AppUtil;

public class AnalyticsSDK {
    public void preInit(Context context) {
        AppUtil.d("analytics pre-init (stand-in)");
    }
}
