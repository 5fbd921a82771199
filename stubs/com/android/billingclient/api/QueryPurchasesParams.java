// Stand-in for the Play Billing library (not served): the members this app calls.
// Its builders are the objects they build.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    String productType;

    public QueryPurchasesParams setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams build() {
        return this;
    }
}
