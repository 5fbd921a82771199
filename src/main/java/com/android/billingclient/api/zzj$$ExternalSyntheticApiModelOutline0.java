package com.android.billingclient.api;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.foreground.SystemForegroundService;

// Static wrappers around platform API calls and constructors.
public final class zzj$$ExternalSyntheticApiModelOutline0 {
    /**
     * i is the TriggerContentUri flag set, for example FLAG_NOTIFY_FOR_DESCENDANTS to also fire on
     * child URIs.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }

    public static WebMessage m(String str, WebMessagePort[] webMessagePortArr) {
        return new WebMessage(str, webMessagePortArr);
    }

    // No-op.
    public static void m_2() {
    }

    /**
     * saveAttributeDataForStyleable exists only from API 29 and only records attribute data for
     * view inspection.
     */
    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    /**
     * The three-argument startForeground exists only from API 29, so callers must check the SDK
     * level first. i2 is the foreground service type mask.
     */
    public static void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    // No-op.
    public static void m$1() {
    }
}
