// Stand-in for the Play Billing library (not served).
// Its builders are the objects they build.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        return this;
    }

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams build() {
        return this;
    }
}
