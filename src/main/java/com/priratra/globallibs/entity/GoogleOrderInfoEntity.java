/*
 * Order record built from a purchase: its order id and the product ids it covers.
 */
package com.priratra.globallibs.entity;

import java.util.List;

public class GoogleOrderInfoEntity {
    public String orderId;
    public List<String> skus;
}
