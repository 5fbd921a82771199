/*
 * Sets up process-wide state once, when the application starts. Static flags on the file picker
 * and the app configuration are assigned first, and the analytics and device-ID helpers are
 * installed. Then app info, the main manager, UM pre-initialisation and Google sign-in and billing
 * are initialised, in that order.
 */
package com.priratra.audio2txt;

import com.priratra.AnalyticsSDK;
import com.priratra.OAIDHelper;
import com.priratra.audio2txt.data.Constants;
import com.priratra.enlibs.GoogleLogin;
import com.priratra.enlibs.GooglePay;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseApplication;
import com.priratra.globallibs.business.GoogleMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.ui.dialog.FilePickerDialog;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        AppUtil.appAnalytics = new AnalyticsSDK();

        //禁用managestorage
        FilePickerDialog.useManageStorage = false;
        // With manage-storage access turned off, the picker is left to request its ordinary
        // storage permissions on its own.
        FilePickerDialog.autoRequestPermission = true;

        AppInfo.addAgreementLink("default", "http://www.legal.example/yinsi/luyinyonghuen.html");
        AppInfo.addPrivacyLink("default", "http://www.legal.example/yinsi/luyinyinsien.html");

        // These configuration flags are static, and they are assigned before any of the
        // initialisation calls below run.
        AppConfig.needAutoLogin = false;
        AppConfig.needAgreePrivacy = false;
        AppConfig.resetOldAccount = true;


        AppUtil.appOAID = new OAIDHelper();

        // Runs only after all the static settings above have been assigned, and before the manager
        // initialisation that follows.
        AppInfo.init(this);
        // 执行app的初始化操作
        MainMgr.getInstance().appInit();

        // 预先初始化UM
        AppUtil.preInitUM(this);

        // 初始化google登录和支付
        GoogleMgr.getInstance().init(new GoogleLogin(),
                new GooglePay(),
                true,
                Constants.GOOGLE_TIME_SKU_IDS,
                Constants.GOOGLE_SUB_IDS);
    }
}
