/*
 * Adapter from the IGooglePay interface onto a BillingDataSource singleton: init stores the SKU
 * lists and obtains the data source, and the remaining methods delegate to it. Purchases are
 * launched through buySku, and product details and prices come back as LiveData. getVIP merges
 * per-SKU purchase flags into one stream naming a purchased SKU. init must run first; only
 * getSkuInfo and getSkuPrice handle a missing data source, by returning null.
 */
package com.priratra.enlibs;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.priratra.globallibs.base.IGooglePay;
import com.priratra.globallibs.entity.GoogleOrderInfoEntity;
import com.priratra.globallibs.entity.GoogleSkuInfoEntity;
import com.priratra.globallibs.listener.IGetDataListener;

import java.util.List;

public class GooglePay implements IGooglePay {

    private BillingDataSource billingDataSource;

    private String[] inappSKUs;

    /**
     * Read by getVIP, which iterates it without a null check, so init must receive a non-null
     * array.
     */
    private String[] subscriptionSKUs;

    @Override
    public void init(Application application, String[] inappSkus, String[] subSkus, String[] inAppFreeSkus) {
        inappSKUs = inappSkus;
        subscriptionSKUs = subSkus;
        billingDataSource = BillingDataSource.getInstance(application, inappSKUs,
                subscriptionSKUs, inAppFreeSkus);
    }

    public void buySku(Activity activity, String sku) {
        buySku(activity, sku, null);
    }

    /**
     * 购买单品
     *
     * @param sku             商品 sku
     * @param partnerTransNum 可为 null，为 null 时不传递该字段
     */
    @Override
    public void buySku(Activity activity, String sku, String partnerTransNum) {
        if (partnerTransNum != null) {
            billingDataSource.launchBillingFlow(activity, sku, partnerTransNum);
        } else {
            billingDataSource.launchBillingFlow(activity, sku);
        }
    }

    @Override
    public LiveData<GoogleSkuInfoEntity> getSkuInfo(String sku) {
        if (billingDataSource == null) {
            return null;
        }
        return billingDataSource.getSkuInfo(sku);
    }

    @Override
    public LiveData<String> getSkuPrice(String sku) {
        if (billingDataSource == null) {
            return null;
        }
        return billingDataSource.getSkuPrice(sku);
    }

    @Override
    public void getSubs(IGetDataListener<List<GoogleOrderInfoEntity>> listener) {
        // "subs" and "inapp" are the Play Billing product type names, selecting which kind of
        // purchases the data source queries.
        billingDataSource.getOrderAsync("subs", listener);
    }

    @Override
    public void getInApps(IGetDataListener<List<GoogleOrderInfoEntity>> listener) {
        billingDataSource.getOrderAsync("inapp", listener);
    }

    @Override
    public LiveData<List<String>> newPurchases() {
      return billingDataSource.observeNewPurchases();
    }

    @Override
    public LiveData<GoogleOrderInfoEntity> newOrders() {
        return billingDataSource.observeNewOrders();
    }

    /**
     * 返回已购买的 sku：包括订阅 sku 和传入的 sku
     */
    @Override
    public LiveData<String> getVIP(String[] freeSkus) {

        // Each SKU's isPurchased LiveData becomes a source; a true value sets the mediator to that
        // SKU and false is ignored, so the value never reverts and names whichever purchased SKU
        // reported last. Sources are only observed while the returned LiveData has an active
        // observer.
        MediatorLiveData<String> mediatorLiveData = new MediatorLiveData<>();
        for (String sku : subscriptionSKUs) {
            mediatorLiveData.addSource(
                    billingDataSource.isPurchased(sku),
                    hasPurchased -> {
                        if (hasPurchased) {
                            mediatorLiveData.setValue(sku);
                        }
                    });
        }

        // A null freeSkus leaves only the subscription SKUs; an empty array has the same effect.
        if (freeSkus == null) {
            return mediatorLiveData;
        }

        for (String sku : freeSkus) {
            mediatorLiveData.addSource(
                    billingDataSource.isPurchased(sku),
                    hasPurchased -> {
                        if (hasPurchased) {
                            mediatorLiveData.setValue(sku);
                        }
                    });
        }

        return mediatorLiveData;
    }

    @Override
    public LiveData<String> getVIP() {
        // Only the subscription SKUs given to init are checked.
        return getVIP(null);
    }

    @Override
    public LiveData<Boolean> getBillingFlowInProcess() {
        return billingDataSource.getBillingFlowInProcess();
    }
}
