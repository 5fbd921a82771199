/*
 * Wraps one Play Billing client shared by the app: the constructor connects, and once setup
 * succeeds it fetches product details and current purchases for the known in-app and subscription
 * SKUs. Results land in per-SKU LiveData maps (info, price, purchased flag) created on demand, so
 * observers can subscribe before any data arrives. Every purchase from the store, new or restored,
 * goes through processPurchases, which sets the purchased flag, announces new ones and then
 * consumes or acknowledges them. launchBillingFlow needs the SKU's details to have been fetched
 * first, and billingFlowInProcess tracks an open purchase screen.
 */
package com.priratra.enlibs;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.priratra.globallibs.entity.GoogleOrderInfoEntity;
import com.priratra.globallibs.entity.GoogleSkuInfoEntity;
import com.priratra.globallibs.listener.IGetDataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the Play Billing client, whose callbacks arrive on the main thread.
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "BillingDataSource";
    /**
     * Created once by getInstance; later calls return it and ignore their SKU arrays.
     */
    private static BillingDataSource sInstance;

    private final BillingClient billingClient;
    private final List<String> knownInappSKUs;
    private final List<String> knownSubscriptionSKUs;
    private final List<String> knownAutoConsumeSKUs;

    /**
     * These maps are filled lazily by isPurchased and getSkuInfo, so the same LiveData object
     * comes back for a SKU every time.
     */
    private final Map<String, MutableLiveData<Boolean>> skuPurchasedMap = new HashMap<>();
    private final Map<String, MutableLiveData<GoogleSkuInfoEntity>> skuInfoMap = new HashMap<>();
    /**
     * Filled only by queryProductDetails; launchBillingFlow refuses SKUs not found here.
     */
    private final Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    private final MutableLiveData<List<String>> newPurchaseFlow = new MutableLiveData<>();
    private final MutableLiveData<GoogleOrderInfoEntity> newOrderFlow = new MutableLiveData<>();
    /**
     * True from launchBillingFlow until onPurchasesUpdated, or reset at once when the launch
     * result is not OK.
     */
    private final MutableLiveData<Boolean> billingFlowInProcess = new MutableLiveData<>(false);

    public static synchronized BillingDataSource getInstance(Application application, String[] inappSKUs,
                                                             String[] subscriptionSKUs, String[] autoConsumeSKUs) {
        // synchronized keeps two first callers from building two clients.
        if (sInstance == null) {
            sInstance = new BillingDataSource(application, inappSKUs, subscriptionSKUs, autoConsumeSKUs);
        }
        return sInstance;
    }

    private BillingDataSource(Application application, String[] inappSKUs,
                              String[] subscriptionSKUs, String[] autoConsumeSKUs) {
        knownInappSKUs = toList(inappSKUs);
        knownSubscriptionSKUs = toList(subscriptionSKUs);
        knownAutoConsumeSKUs = toList(autoConsumeSKUs);
        // Registers this object as the purchases listener; enablePendingPurchases lets purchases
        // sit in the PENDING state, which processPurchases skips.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        // The connection is asynchronous; nothing is queried until onBillingSetupFinished reports
        // OK.
        billingClient.startConnection(this);
    }

    private static List<String> toList(String[] skus) {
        // A null array becomes an empty list, so queryProductDetails and the contains check need
        // no null test.
        return skus == null ? Collections.emptyList() : Arrays.asList(skus);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On a failed setup nothing is queried, so prices stay empty and launchBillingFlow logs
        // each SKU as unknown.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "billing setup failed: " + billingResult.getDebugMessage());
            return;
        }
        // Details for both product types are requested, then purchases for both, so flags for
        // purchases made in earlier sessions are set and still get consumed or acknowledged.
        queryProductDetails(BillingClient.ProductType.INAPP, knownInappSKUs);
        queryProductDetails(BillingClient.ProductType.SUBS, knownSubscriptionSKUs);
        refreshPurchases(BillingClient.ProductType.INAPP);
        refreshPurchases(BillingClient.ProductType.SUBS);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    private void queryProductDetails(String type, List<String> skus) {
        // Types with no known SKUs are skipped without a request.
        if (skus.isEmpty()) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku).setProductType(type).build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, detailsList) -> {
                    // Every returned product is stored for launchBillingFlow and pushed to its
                    // info LiveData, which also updates getSkuPrice observers.
                    for (ProductDetails details : detailsList) {
                        productDetailsMap.put(details.getProductId(), details);
                        getSkuInfo(details.getProductId()).setValue(toSkuInfo(details));
                    }
                });
    }

    private static GoogleSkuInfoEntity toSkuInfo(ProductDetails details) {
        GoogleSkuInfoEntity info = new GoogleSkuInfoEntity();
        info.sku = details.getProductId();
        // Subscriptions have no one-time offer, so their price stays null.
        if (details.getOneTimePurchaseOfferDetails() != null) {
            info.price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        return info;
    }

    private void refreshPurchases(String type) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build(),
                (billingResult, purchases) -> {
                    // Restored purchases enter with isNew false: flags are set and consumption or
                    // acknowledgement still happens, but no new-purchase or new-order value is
                    // published.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        processPurchases(purchases, false);
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cleared for every result, including a cancel or an error.
        billingFlowInProcess.setValue(false);
        // The purchase list can be null, so it is processed only with an OK result and a non-null
        // list.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases, true);
        }
    }

    /**
     * Marks completed purchases, announces new ones, then consumes (auto-consume SKUs) or
     * acknowledges them. Pending purchases wait.
     */
    private void processPurchases(List<Purchase> purchases, boolean isNew) {
        for (Purchase purchase : purchases) {
            // Only PURCHASED purchases are handled; a pending one is handled when it arrives again
            // in that state.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            boolean consume = false;
            for (String sku : purchase.getProducts()) {
                isPurchased(sku).setValue(true);
                // One auto-consume SKU in a purchase is enough to consume the whole purchase
                // token.
                consume |= knownAutoConsumeSKUs.contains(sku);
            }
            if (isNew) {
                // LiveData keeps only the latest value, so an observer that is not active sees
                // only the last of several quick purchases.
                newPurchaseFlow.setValue(purchase.getProducts());
                newOrderFlow.setValue(toOrder(purchase));
            }
            if (consume) {
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        (billingResult, purchaseToken) -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                for (String sku : purchase.getProducts()) {
                                    // After a successful consume the flag drops back to false, so
                                    // observers see true then false and the SKU can be bought
                                    // again.
                                    isPurchased(sku).setValue(false);
                                }
                            }
                        });
            } else if (!purchase.isAcknowledged()) {
                // Purchases that are not consumed are acknowledged once; the result is only
                // logged.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        billingResult -> Log.d(TAG, "acknowledged: " + billingResult.getResponseCode()));
            }
        }
    }

    private static GoogleOrderInfoEntity toOrder(Purchase purchase) {
        GoogleOrderInfoEntity order = new GoogleOrderInfoEntity();
        order.orderId = purchase.getOrderId();
        order.skus = purchase.getProducts();
        return order;
    }

    public void launchBillingFlow(Activity activity, String sku) {
        launchBillingFlow(activity, sku, null);
    }

    public void launchBillingFlow(Activity activity, String sku, String partnerTransNum) {
        // Details exist only after queryProductDetails has returned this SKU.
        ProductDetails details = productDetailsMap.get(sku);
        if (details == null) {
            Log.e(TAG, "unknown SKU: " + sku);
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> products = Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
        // partnerTransNum, when given, is attached to the purchase as its account id.
        BillingFlowParams params = partnerTransNum == null
                ? BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build()
                : BillingFlowParams.newBuilder().setProductDetailsParamsList(products)
                .setObfuscatedAccountId(partnerTransNum).build();
        // Set before launching so observers can block a second tap; a non-OK launch result clears
        // it because no purchase screen opened.
        billingFlowInProcess.setValue(true);
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            billingFlowInProcess.setValue(false);
        }
    }

    public void getOrderAsync(String type, IGetDataListener<List<GoogleOrderInfoEntity>> listener) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build(),
                (billingResult, purchases) -> {
                    // A failure passes the debug message to onFailure; otherwise every purchase of
                    // the type is mapped, pending or acknowledged alike, and an empty list means
                    // none.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        listener.onFailure(billingResult.getDebugMessage());
                        return;
                    }
                    List<GoogleOrderInfoEntity> orders = new ArrayList<>();
                    for (Purchase purchase : purchases) {
                        orders.add(toOrder(purchase));
                    }
                    listener.onSuccess(orders);
                });
    }

    public MutableLiveData<GoogleSkuInfoEntity> getSkuInfo(String sku) {
        // Returns the same LiveData for a SKU on every call, creating an empty one on first
        // request.
        return skuInfoMap.computeIfAbsent(sku, k -> new MutableLiveData<>());
    }

    public LiveData<String> getSkuPrice(String sku) {
        // The mapped LiveData follows the info LiveData only while observed, and yields null for
        // products without a one-time price.
        return Transformations.map(getSkuInfo(sku), info -> info.price);
    }

    public MutableLiveData<Boolean> isPurchased(String sku) {
        // Flags start false for SKUs seen for the first time.
        return skuPurchasedMap.computeIfAbsent(sku, k -> new MutableLiveData<>(false));
    }

    public LiveData<List<String>> observeNewPurchases() {
        return newPurchaseFlow;
    }

    public LiveData<GoogleOrderInfoEntity> observeNewOrders() {
        return newOrderFlow;
    }

    public LiveData<Boolean> getBillingFlowInProcess() {
        return billingFlowInProcess;
    }
}
