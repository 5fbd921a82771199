/*
 * Application base that remembers the most recently started activity and, each time the process
 * returns to the foreground, tries to show an app-open ad through AppOpenAdManager. After that it
 * runs a one-shot completion listener registered through addAdCompleteListener. The wait2 methods
 * first get a consent result from AdMob.checkGDPR, start a load, and then poll every
 * AD_LOAD_CHECK_FREQUENCE ms up to a given count before continuing. Each ad method except
 * preloadAD first asks disableOpenAd, and when that returns true it finishes without using
 * openAdMgr. Subclasses must call initAd before any path reaches openAdMgr.
 */
package com.priratra.enlibs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IOpenAdCompleteListener;
import com.priratra.globallibs.listener.IOpenAdListener;
import com.priratra.globallibs.ui.UIUtil;

public class AdApplication
        extends Application
        implements Application.ActivityLifecycleCallbacks, IOpenAdListener
{

    /**
     * Set on every onActivityStarted and never cleared, so it can refer to a destroyed activity;
     * the foreground handler checks for that before showing.
     */
    private Activity currentActivity;
    protected AppOpenAdManager openAdMgr;

    /**
     * Holds at most one pending listener: a new registration replaces the old one, and
     * execOpenADListener clears it after calling it, so it runs at most once.
     */
    private IOpenAdCompleteListener openADListener;

    /**
     * Time before which the open ad is not played automatically.
     */
    private long enableAutoPlayOpenAd_EndTime = 0;

    /**
     * Interval in milliseconds between checks whether the ad is available;
     */
    static final int AD_LOAD_CHECK_FREQUENCE = 100;

    /**
     * Time in milliseconds for which automatic open ads are suspended;
     */
    static final int SUSPEND_ADS_TMP_TIME = 5000;

    public AdApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.d("AdApplication inited");

        registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // Each early exit still runs the pending listener, so a caller waiting through
                // addAdCompleteListener is released whether or not an ad is shown. The checks run
                // in order: config switch, destroyed activity, then the suspension window.
                if (!AppConfig.enableAdsOnBackgroundSwitch) {
                    AppUtil.d("enableAdsOnBackgroundSwitch = false");
                    execOpenADListener();
                    return;
                }

                if (UIUtil.isDestoryed(currentActivity)) {
                    AppUtil.d("currentActivity is isDestoryed");
                    execOpenADListener();
                    return;
                }

                if (System.currentTimeMillis() < enableAutoPlayOpenAd_EndTime) {
                    AppUtil.d("当前时间不允许[自动]播放开屏");
                    execOpenADListener();
                    return;
                }

                AppUtil.d("AdApplication onMoveToForeground. " + currentActivity);

                showAd(currentActivity, () -> {
                    AppUtil.d("ad show complete,  exce IOpenAdCompleteListener");
                    execOpenADListener();
                });
            }
        });

        // Starts the suspension window at launch, so a foreground event within 5000 ms of
        // onCreate, such as the first activity resuming, does not auto-show an ad.
        suspendAdsTemporarily();
    }

    public void preloadAD() {
        // Requires initAd to have run, since openAdMgr is used here without a disableOpenAd check.
        openAdMgr.loadAd();
    }

    /**
     * Suspends automatic open ads for a short time
     */
    @MainThread
    public void suspendAdsTemporarily() {
        // Calling this again restarts the window from now rather than extending the old end time.
        this.enableAutoPlayOpenAd_EndTime = System.currentTimeMillis()
                + SUSPEND_ADS_TMP_TIME;
    }

    protected void initAd(String unitID) {
        openAdMgr = new AppOpenAdManager(unitID);
    }

    /**
     * Check the ads loaded to the local
     *
     * @return Boolean
     */
    public boolean isAdLoaded() {
        if (disableOpenAd()) {
            return false;
        }
        return openAdMgr.isAdAvailable();
    }

    public boolean isShowingAd() {
        if (disableOpenAd()) {
            return false;
        }
        return openAdMgr.isShowingAd;
    }

    public void wait2ShowAd(Activity activity, int time, IExecListener<Object> execMethod) {
        if (disableOpenAd()) {
            execMethod.onSuccess(null);
            return;
        }

        // Consent is checked first; if it is refused, the callback completes with null without
        // loading or showing anything.
        AdMob.checkGDPR(activity, (consentEnable) -> {
            if (!consentEnable) {
                execMethod.onSuccess(null);
                return;
            }

            openAdMgr.loadAd();
            wait2ShowAdInternal(activity, time, execMethod);
        });
    }

    public void wait2AdLoaded(Activity activity, int time, IExecListener<Object> execMethod) {
        if (disableOpenAd()) {
            execMethod.onSuccess(null);
            return;
        }

        AdMob.checkGDPR(activity, (consentEnable) -> {
            if (!consentEnable) {
                execMethod.onSuccess(null);
                return;
            }
            openAdMgr.loadAd();
            wait2AdLoadedInternal(time, execMethod);

        });
    }

    /**
     * Polls isAdLoaded, rescheduling itself with time - 1 every 100 ms; with time 3 it checks at
     * 0, 100, 200 and 300 ms. Once the ad is loaded, or once time reaches 0, it calls showAd
     * anyway, so the caller continues through the show listener whether or not the ad loaded.
     */
    private void wait2ShowAdInternal(Activity activity, int time, IExecListener<Object> execMethod) {
        AppUtil.d("wait2ShowAdInternal retryTimes=" + time);
        if (!isAdLoaded()) {
            if (time > 0) {
                AppUtil.runDelay(AD_LOAD_CHECK_FREQUENCE,
                        () -> wait2ShowAdInternal(activity, time - 1, execMethod));
                return;
            }
        }
        this.showAd(activity, () -> execMethod.onSuccess(null));
    }

    /**
     * Polls the same way as wait2ShowAdInternal but only reports completion; onSuccess receives
     * null whether or not the ad loaded, so callers must check isAdLoaded themselves.
     */
    private void wait2AdLoadedInternal(int time, IExecListener<Object> execMethod) {
        AppUtil.d("wait2AdLoadedInternal retryTimes=" + time);
        if (!isAdLoaded()) {
            if (time > 0) {
                AppUtil.runDelay(AD_LOAD_CHECK_FREQUENCE, () -> wait2AdLoadedInternal(time - 1,
                        execMethod));
                return;
            }
        }
        execMethod.onSuccess(null);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        AppUtil.d("AdApplication Created " + currentActivity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        AppUtil.d("AdApplication Started " + currentActivity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppUtil.d("AdApplication Resumed " + activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppUtil.d("AdApplication Paused " + activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AppUtil.d("AdApplication Stopped " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppUtil.d("AdApplication Destroyed " + activity);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAd(Activity activity, OnShowAdCompleteListener listener) {
        if (disableOpenAd()) {
            AppUtil.d("open ad disabled");
            // When ads are disabled, the listener is called synchronously, on the same call stack
            // as showAd.
            listener.onShowAdComplete();
            return;
        }
        AppUtil.d("showAdIfAvailable " + activity);
        openAdMgr.showAdIfAvailable(activity, listener);
    }

    /**
     * Callback that showAd either passes to the manager or calls directly when ads are disabled;
     * the foreground handler and wait2ShowAdInternal continue their flow from it.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void addAdCompleteListener(IOpenAdCompleteListener adCompleteListener) {
        AppUtil.d("addAdCompleteListener");
        this.openADListener = adCompleteListener;
        // After 100 ms, if ads are disabled or no ad is showing, the listener runs now; otherwise
        // it is left for the show-completion path to run through execOpenADListener.
        AppUtil.runDelay(100, () -> {
            AppUtil.d(" addAdCompleteListener exec");
            if (disableOpenAd()) {
                AppUtil.d("disableOpenAd, direct exce IOpenAdCompleteListener");
                execOpenADListener();
                return;
            }

            if (!openAdMgr.isShowingAd) {
                AppUtil.d("no ad show, direct exce IOpenAdCompleteListener");
                execOpenADListener();
            }
        });
    }

    void execOpenADListener() {
        AppUtil.d("execOpenADListener start");
        if (openADListener == null) {
            return;
        }
        AppUtil.d("execOpenADListener run");
        this.openADListener.onAdComplete();
        // Cleared after the call, so a second trigger, such as the delayed check and the show
        // completion both firing, does nothing.
        this.openADListener = null;
    }

    /**
     * Always true here. As a result, isAdLoaded and isShowingAd return false and the wait and show
     * methods complete immediately without touching openAdMgr, which stays null unless initAd was called.
     */
    protected boolean disableOpenAd() {
        return true;
    }

}
