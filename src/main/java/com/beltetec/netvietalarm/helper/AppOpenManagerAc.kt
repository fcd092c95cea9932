/*
 * All the work happens in the constructor: creating an AppOpenManagerAc builds an interstitial for
 * the given activity, sets the shared unit key and starts the load, and the instance keeps no
 * reference to the activity.
 */
package com.beltetec.netvietalarm.helper

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * Open-app ad over an activity that is already on screen: it loads the ad (unit keyOpenAppAds)
 * and shows it once loaded. Nothing waits for it, so a failed load changes nothing.
 */
class AppOpenManagerAc(activity: Activity) {

    init {
        val openAppAd = InterstitialAd(activity)
        openAppAd.adUnitId = activity.getSharedConfig().keyOpenAppAds
        openAppAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                openAppAd.show()
            }
        }
        openAppAd.loadAd(AdRequest.Builder().build())
    }
}
