// Stand-in for the Play Billing library (not served).
// Its builders are the objects they build.
package com.android.billingclient.api;

public class ConsumeParams {
    String purchaseToken;

    public ConsumeParams setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    public static ConsumeParams newBuilder() {
        return new ConsumeParams();
    }

    public ConsumeParams build() {
        return this;
    }
}
