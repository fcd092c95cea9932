/*
 * Each method logs one Analytics event whose name is a fixed prefix plus the caller's event text,
 * so logExit with "show" logs ads_exit_show. Only the cross-download event carries a parameter,
 * the package name.
 */
package com.syvovia.bgappads.admob.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events of this package: the custom view, the exit interstitial, the banner and the
 * cross-download list.
 */
public class FirebaseLogEvent {

    public static void logCustomView(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("custom_view_open", null);
    }

    public static void logExit(Context context, String event) {
        // The event text is appended as it is, so the whole name must stay within Analytics' rules
        // for event names.
        FirebaseAnalytics.getInstance(context).logEvent("ads_exit_" + event, null);
    }

    public static void logBanner(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent("ads_banner_" + event, null);
    }

    public static void logCrossDownload(Context context, String event, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        FirebaseAnalytics.getInstance(context).logEvent("cross_download_" + event, bundle);
    }
}
