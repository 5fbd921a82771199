// Stand-in for the Play Billing library (not served): the members this app calls.
// Its builders are the objects they build.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String purchaseToken;

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams build() {
        return this;
    }
}
