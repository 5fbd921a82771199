package com.priratra.globallibs.entity;

public class GoogleSkuInfoEntity {
    public String sku;
    /**
     * Formatted price, or null when the store gives none.
     */
    public String price;
}
