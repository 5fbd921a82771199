package com.priratra.audio2txt.data;

public class Constants {
    /**
     * Time packages, bought again and again.
     */
    public static final String[] GOOGLE_TIME_SKU_IDS = {"hours_20", "minutes_60"};
    public static final String[] GOOGLE_SUB_IDS = {};
}
