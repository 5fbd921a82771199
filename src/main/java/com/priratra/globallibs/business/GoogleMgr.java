/*
 * Wires the login and payment components at startup and turns each new purchase into AppEvent
 * 20001, which dialogs and screens can listen for. init must run after AppInfo.init, because both
 * components receive AppInfo.application, and before buySku.
 */
package com.priratra.globallibs.business;

import android.app.Activity;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.base.IGoogleLogin;
import com.priratra.globallibs.base.IGooglePay;
import com.priratra.globallibs.event.AppEvent;

public class GoogleMgr {
    private static final GoogleMgr instance = new GoogleMgr();

    private IGoogleLogin login;
    private IGooglePay pay;

    public static GoogleMgr getInstance() {
        return instance;
    }

    /**
     * @param consumeInapp the in-app SKUs are consumed after each purchase, to be bought again
     */
    public void init(IGoogleLogin login, IGooglePay pay, boolean consumeInapp, String[] inappSkus, String[] subSkus) {
        this.login = login;
        this.pay = pay;
        login.init(AppInfo.application);
        // The purchase observer added next uses observeForever, so it lasts for the whole process;
        // calling init again adds a second observer and each purchase then sends the event twice.
        pay.init(AppInfo.application, inappSkus, subSkus, consumeInapp ? inappSkus : null);
        // 20001: a new purchase
        pay.newPurchases().observeForever(skus -> AppEvent.getInstance().send(20001));
    }

    public void buySku(Activity activity, String sku) {
        // No account id is passed with the purchase.
        pay.buySku(activity, sku, null);
    }
}
