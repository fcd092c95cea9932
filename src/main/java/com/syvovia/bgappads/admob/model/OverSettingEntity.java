/*
 * Gson fills the whole setting from JSON: two timing values, the before and after ranges as
 * MinMax, and the over_id list as Key objects. The list stays empty when over_id is absent.
 */
package com.syvovia.bgappads.admob.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Over setting: its timing, min/max counts and the list of over ad ids.
 */
public class OverSettingEntity {
    @SerializedName("service_start_after")
    private int serviceStartAfter;
    @SerializedName("change_time_open_after")
    private int changeTimeOpenAfter;
    @SerializedName("before")
    private MinMax before;
    @SerializedName("after")
    private MinMax after;
    @SerializedName("over_id")
    private List<Key> listKey = new ArrayList<>();

    public List<Key> getListKey() {
        return listKey;
    }

    /**
     * min and max have no getters; only Gson sets them.
     */
    public static class MinMax {
        @SerializedName("min")
        private int min;
        @SerializedName("max")
        private int max;
    }

    public static class Key {
        @SerializedName("key")
        private String key;

        public void setKey(String key) {
            this.key = key;
        }
    }
}
