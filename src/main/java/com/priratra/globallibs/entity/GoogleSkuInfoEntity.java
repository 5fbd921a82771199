package com.priratra.globallibs.entity;

public class GoogleSkuInfoEntity {
    public String sku;
    public String type;
    public String title;
    public String description;
    /**
     * Formatted price, or null when the store gives none.
     */
    public String price;
}
