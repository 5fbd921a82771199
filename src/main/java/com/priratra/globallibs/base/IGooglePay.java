/*
 * Payment component contract used by GoogleMgr: init takes in-app, subscription and consumable SKU
 * lists, buySku starts a purchase, and product info, prices, new purchases, new orders, VIP state
 * and billing-flow state are observed as LiveData. getSubs and getInApps report orders through a
 * listener.
 */
package com.priratra.globallibs.base;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;

import com.priratra.globallibs.entity.GoogleOrderInfoEntity;
import com.priratra.globallibs.entity.GoogleSkuInfoEntity;
import com.priratra.globallibs.listener.IGetDataListener;

import java.util.List;

public interface IGooglePay {
    void init(Application application, String[] inappSkus, String[] subSkus, String[] inAppFreeSkus);

    void buySku(Activity activity, String sku, String partnerTransNum);

    LiveData<GoogleSkuInfoEntity> getSkuInfo(String sku);

    LiveData<String> getSkuPrice(String sku);

    void getSubs(IGetDataListener<List<GoogleOrderInfoEntity>> listener);

    void getInApps(IGetDataListener<List<GoogleOrderInfoEntity>> listener);

    LiveData<List<String>> newPurchases();

    LiveData<GoogleOrderInfoEntity> newOrders();

    LiveData<String> getVIP(String[] freeSkus);

    LiveData<String> getVIP();

    LiveData<Boolean> getBillingFlowInProcess();
}
