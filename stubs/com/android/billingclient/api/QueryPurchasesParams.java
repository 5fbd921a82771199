// Stand-in for the Play Billing library (not served).
// Its builders are the objects they build.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public QueryPurchasesParams setProductType(String productType) {
        return this;
    }

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams build() {
        return this;
    }
}
