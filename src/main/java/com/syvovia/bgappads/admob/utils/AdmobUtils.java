/*
 * Holds two gates that callers can combine before showing an ad. isShowAdsAfterTime compares the
 * time since first install with a number of hours, and isShowAds rolls a fresh random number
 * against a percent. openStore opens a package's store page.
 */
package com.syvovia.bgappads.admob.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Random;

/**
 * Gates for showing ads, and the store link.
 */
public class AdmobUtils {

    /**
     * True once at least the given number of hours has passed since the app was first installed.
     */
    public static boolean isShowAdsAfterTime(Context context, int time) {
        try {
            long installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Hours become milliseconds: time 24 needs 24 × 3,600,000 = 86,400,000 ms since first
            // install, and a time of 0 or less always passes.
            return System.currentTimeMillis() - installTime >= time * 3600000L;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the app's own package info cannot be read, the gate opens.
            return true;
        }
    }

    /**
     * True with a chance of showRate percent: 100 always, 0 never.
     */
    public static boolean isShowAds(int showRate) {
        // nextInt(100) gives 0 to 99, so showRate 30 passes on 0 to 29, which is 30 rolls in 100.
        return new Random().nextInt(100) < showRate;
    }

    public static void openStore(Context context, String packageName) {
        try {
            // The store app's scheme is tried first; the store's web page is used when no app
            // handles that scheme.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
