/*
 * Loads ads into the app's screens. A banner is built with either the Google Mobile Ads SDK or the
 * Facebook ads SDK, chosen by the shared config's adsType, and is attached to a caller's
 * RelativeLayout. The banner's load callbacks show or hide that container and log a Firebase
 * event. Separately, a batch of native ads is requested, and each one that arrives is appended to
 * the shared list Constants.mNativeAds, where other screens can read it.
 */
package com.beltetec.netvietalarm.helper

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants

/**
 * Only an adsType equal to the admob string resource takes the Google branch, and any other value,
 * including an empty one, falls to the Facebook branch. The container's visibility is not touched
 * until a load callback fires.
 */
fun loadAdBanner(context: Context, rlLayout: RelativeLayout, firebaseAnalytics: FirebaseAnalytics) {
    if (context.getSharedConfig().adsType == context.getString(R.string.admob)) {
        val adView = AdView(context)
        adView.adSize = AdSize.BANNER;
        adView.adUnitId = context.getSharedConfig().keyBanner;
        adView.loadAd(AdRequest.Builder().build());
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // Hiding the container on failure keeps an empty banner slot from taking space,
                // and the event is logged with no parameters.
                rlLayout.visibility = View.GONE
                firebaseAnalytics.logEvent("ads_failed_banner", null)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                rlLayout.visibility = View.VISIBLE
                firebaseAnalytics.logEvent("ads_show_banner", null)
            }
        }
        // The view is attached right away, while it is still loading, so the container's
        // visibility alone decides whether the banner is seen.
        rlLayout.addView(adView)
    } else {
        // The Facebook banner reuses the same keyBanner from the config, at the fixed 50-unit
        // banner height.
        val adView = com.facebook.ads.AdView(
            context,
            context.getSharedConfig().keyBanner,
            com.facebook.ads.AdSize.BANNER_HEIGHT_50
        )
        val adListener: com.facebook.ads.AdListener = object : com.facebook.ads.AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                rlLayout.visibility = View.GONE
                firebaseAnalytics.logEvent("ads_failed_banner", null)
            }

            override fun onAdLoaded(ad: Ad) {
                rlLayout.visibility = View.VISIBLE
                firebaseAnalytics.logEvent("ads_show_banner", null)
            }

            // Clicks and impressions need no handling here, so these callbacks are left empty.
            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }

        // The listener is passed through the load config builder instead of being set on the view.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build())

        rlLayout.addView(adView)
    }
}

/**
 * Requests NUMBER_OF_ADS unified native ads for the keyNativeListAlarm unit. This function only
 * appends to Constants.mNativeAds, so each call adds to whatever the list already holds.
 */
fun loadNativeAds(context: Context) {
    val adLoader: AdLoader = AdLoader.Builder(
        context,
        context.getSharedConfig().keyNativeListAlarm
    )
        .forUnifiedNativeAd { ad ->
            Constants.mNativeAds.add(ad)
        }
        .withAdListener(object : AdListener() {
            // Failures are ignored, so the shared list simply ends up with fewer ads.
            override fun onAdFailedToLoad(errorCode: Int) {
            }
        })
        .build();

    // Request native ads.
    adLoader.loadAds(AdRequest.Builder().build(), Constants.NUMBER_OF_ADS)
}
