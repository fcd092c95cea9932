/*
 * Gson maps one network's JSON into three placements of type InAppItem, each with its own delay,
 * rate and id. CrossDownload and AppInfo are nested types for the cross-download list. The
 * placement fields are public; banner and exit also have getters, and go_home has none.
 */
package com.syvovia.bgappads.admob.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * In-app ad setting of one network (AdMob or Facebook). isActive 1 turns the network on.
 */
public class InAppSettingEntity {
    @SerializedName("active")
    public int isActive;
    @SerializedName("go_home")
    public InAppItem interstitialGoHome;
    @SerializedName("banner")
    public InAppItem banner;
    @SerializedName("exit")
    public InAppItem interstitialExits;

    public InAppItem getBanner() {
        return banner;
    }

    public InAppItem getInterstitialExits() {
        return interstitialExits;
    }

    /**
     * One ad placement: hours after install before it shows, show rate in percent, and its id.
     */
    public static class InAppItem {
        /**
         * Example: time 24 means a day after install, and show_rate 30 means 30 in 100.
         */
        @SerializedName("time")
        private int time;
        @SerializedName("show_rate")
        private int showRate;
        @SerializedName("key")
        private String key;

        public int getTime() {
            return time;
        }

        public int getShowRate() {
            return showRate;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * The cross-download gate: hours after install, show rate and the apps to list. Gson keeps the
     * empty list when app_info is missing.
     */
    public static class CrossDownload {
        @SerializedName("time")
        private int time;
        @SerializedName("show_rate")
        private int showRate;
        @SerializedName("app_info")
        private List<AppInfo> appInfo = new ArrayList<>();

        public int getTime() {
            return time;
        }

        public int getShowRate() {
            return showRate;
        }

        public List<AppInfo> getAppInfo() {
            return appInfo;
        }
    }

    /**
     * A promoted app. Ordered by orderBy, lowest first.
     */
    public static class AppInfo implements Comparable<AppInfo>, Serializable {
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("image")
        private String image;
        @SerializedName("order_by")
        private int orderBy;

        public String getPackageName() {
            return packageName;
        }

        public String getImage() {
            return image;
        }

        public int getOrderBy() {
            return orderBy;
        }

        @Override
        public int compareTo(AppInfo appInfo) {
            // Integer.compare avoids the overflow a subtraction could give. orderBy 1 against 3
            // gives -1, so the app with 1 comes first.
            return Integer.compare(orderBy, appInfo.orderBy);
        }
    }
}
