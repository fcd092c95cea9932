/*
 * Loads interstitial ads for seven placements, each through its own create method that follows the
 * same steps: make a new InterstitialAd, give it the placement's ad unit id from the shared
 * config, start loading, log a load event, then attach a listener. The listener logs loaded,
 * failed and impression events to Firebase Analytics and forwards loaded, failed and closed to the
 * AdManagerCallback passed in. Each ad is stored in a companion field, so all instances of the
 * class share one slot per placement and the latest create call wins. Nothing here shows an ad; it
 * only loads it and reports on it.
 */
package com.beltetec.netvietalarm.helper

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * context supplies the ad objects, the config keys and the analytics instance; callbackAds
 * receives the events of every ad this instance creates.
 */
class AdmobManager(val context: Context, val callbackAds: AdManagerCallback) {
    /**
     * Fetched once when the manager is built and reused by every listener it attaches.
     */
    private var firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    /**
     * Static slots, one per placement, are null until the matching create method runs; a later
     * call, from this or any other instance, replaces the stored ad.
     */
    companion object {
        var adGoHome: InterstitialAd? = null
        var adExit: InterstitialAd? = null
        var adSetAlarm: InterstitialAd? = null
        var adCreateNote: InterstitialAd? = null
        var adResetStopWatch: InterstitialAd? = null
        var adAddWorldWide: InterstitialAd? = null
        var adNotify: InterstitialAd? = null
    }

    fun createAdmobHome() {
        // A new ad object is made on each call, overwriting whatever the shared slot held before.
        adGoHome = InterstitialAd(context)
        // The ad unit id comes from the shared config; it is set before loadAd because the request
        // is made against that id.
        adGoHome!!.adUnitId = context.getSharedConfig().keyGoHome
        val adRequest = AdRequest.Builder().build()
        adGoHome!!.loadAd(adRequest)

        // Logged once per request, so ads_go_home_load counts attempts while the loaded and failed
        // events below count outcomes.
        firebaseAnalytics.logEvent("ads_go_home_load", null)
        adGoHome!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                firebaseAnalytics.logEvent("ads_go_home_loaded", null)
                // The callback runs after logging, so the analytics event is recorded even if the
                // callback throws.
                callbackAds.adsGoHomeLoaded()
            }

            // The error code is not used; every failure reports the same event and callback.
            override fun onAdFailedToLoad(errorCode: Int) {
                firebaseAnalytics.logEvent("ads_go_home_failed", null)
                callbackAds.adsGoHomeFailed()
            }

            // Impressions are only logged; AdManagerCallback has no method for them.
            override fun onAdImpression() {
                firebaseAnalytics.logEvent("ads_go_home_impression_success", null)
            }

            // Closing is forwarded but not logged.
            override fun onAdClosed() {
                callbackAds.adsGoHomeClose()
            }
        }
    }

    /**
     * Same steps as createAdmobHome for the exit placement, with keyFullExit, the adExit slot and
     * the ads_exit_* events.
     */
    fun createAdmobExit() {
        adExit = InterstitialAd(context)
        adExit!!.adUnitId = context.getSharedConfig().keyFullExit
        val adRequest = AdRequest.Builder().build()
        adExit!!.loadAd(adRequest)

        firebaseAnalytics.logEvent("ads_exit_load", null)
        adExit!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                firebaseAnalytics.logEvent("ads_exit_loaded", null)
                callbackAds.adsExitLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                firebaseAnalytics.logEvent("ads_exit_failed", null)
                callbackAds.adsExitFailed()
            }

            override fun onAdImpression() {
                firebaseAnalytics.logEvent("ads_exit_impression_success", null)
            }

            override fun onAdClosed() {
                callbackAds.adsExitClose()
            }
        }
    }

    fun createAdmobOpenAds() {
    }

    /**
     * Same steps for the set-alarm placement, using keySetAlarm and the ads_set_alarm_* events.
     */
    fun createAdmobSetAlarm() {
        adSetAlarm = InterstitialAd(context)
        adSetAlarm!!.adUnitId = context.getSharedConfig().keySetAlarm
        val adRequest = AdRequest.Builder().build()
        adSetAlarm!!.loadAd(adRequest)

        firebaseAnalytics.logEvent("ads_set_alarm_load", null)
        adSetAlarm!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                firebaseAnalytics.logEvent("ads_set_alarm_loaded", null)
                callbackAds.adsSetAlarmLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                firebaseAnalytics.logEvent("ads_set_alarm_failed", null)
                callbackAds.adsSetAlarmFailed()
            }

            override fun onAdImpression() {
                firebaseAnalytics.logEvent("ads_set_alarm_impression_success", null)
            }

            override fun onAdClosed() {
                callbackAds.adsSetAlarmClose()
            }
        }
    }

    /**
     * Same steps for note creation, using keyCreateNote and the adCreateNote slot.
     */
    fun createAdmobCreateNote() {
        adCreateNote = InterstitialAd(context)
        adCreateNote!!.adUnitId = context.getSharedConfig().keyCreateNote
        val adRequest = AdRequest.Builder().build()
        adCreateNote!!.loadAd(adRequest)

        firebaseAnalytics.logEvent("ads_create_note_load", null)
        adCreateNote!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                firebaseAnalytics.logEvent("ads_create_note_loaded", null)
                callbackAds.adsCreateNoteLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                firebaseAnalytics.logEvent("ads_create_note_failed", null)
                callbackAds.adsCreateNoteFailed()
            }

            override fun onAdImpression() {
                firebaseAnalytics.logEvent("ads_create_note_impression_success", null)
            }

            override fun onAdClosed() {
                callbackAds.adsCreateNoteClose()
            }
        }
    }

    /**
     * Stopwatch-reset placement; the config key and slot spell StopWatch while the callback
     * methods spell Stopwatch.
     */
    fun createAdmobResetStopWatch() {
        adResetStopWatch = InterstitialAd(context)
        adResetStopWatch!!.adUnitId = context.getSharedConfig().keyResetStopWatch
        val adRequest = AdRequest.Builder().build()
        adResetStopWatch!!.loadAd(adRequest)

        firebaseAnalytics.logEvent("ads_reset_stopwatch_load", null)
        adResetStopWatch!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                firebaseAnalytics.logEvent("ads_reset_stopwatch_loaded", null)
                callbackAds.adsResetStopwatchLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                firebaseAnalytics.logEvent("ads_reset_stopwatch_failed", null)
                callbackAds.adsResetStopwatchFailed()
            }

            override fun onAdImpression() {
                firebaseAnalytics.logEvent("ads_reset_stopwatch_impression_success", null)
            }

            override fun onAdClosed() {
                callbackAds.adsResetStopwatchClose()
            }
        }
    }

    /**
     * World-wide placement, stored in adAddWorldWide and reported through the adsAddWorldWide
     * callbacks.
     */
    fun createAdmobWorldWide() {
        adAddWorldWide = InterstitialAd(context)
        adAddWorldWide!!.adUnitId = context.getSharedConfig().keyAddWorldWide
        val adRequest = AdRequest.Builder().build()
        adAddWorldWide!!.loadAd(adRequest)

        firebaseAnalytics.logEvent("ads_add_world_wide_load", null)
        adAddWorldWide!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                firebaseAnalytics.logEvent("ads_add_world_wide_loaded", null)
                callbackAds.adsAddWorldWideLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                firebaseAnalytics.logEvent("ads_add_world_wide_failed", null)
                callbackAds.adsAddWorldWideFailed()
            }

            override fun onAdImpression() {
                firebaseAnalytics.logEvent("ads_add_world_wide_impression_success", null)
            }

            override fun onAdClosed() {
                callbackAds.adsAddWorldWideClose()
            }
        }
    }

    /**
     * Notify placement, with keyNotify, the adNotify slot and the ads_notify_* events.
     */
    fun createAdmobNotify() {
        adNotify = InterstitialAd(context)
        adNotify!!.adUnitId = context.getSharedConfig().keyNotify
        val adRequest = AdRequest.Builder().build()
        adNotify!!.loadAd(adRequest)

        firebaseAnalytics.logEvent("ads_notify_load", null)
        adNotify!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                firebaseAnalytics.logEvent("ads_notify_loaded", null)
                callbackAds.adsNotifyLoaded()
            }

            // The error code is ignored here too, as in every placement.
            override fun onAdFailedToLoad(errorCode: Int) {
                firebaseAnalytics.logEvent("ads_notify_failed", null)
                callbackAds.adsNotifyFailed()
            }

            override fun onAdImpression() {
                firebaseAnalytics.logEvent("ads_notify_impression_success", null)
            }

            // As with every placement, closing reaches only the callback.
            override fun onAdClosed() {
                callbackAds.adsNotifyClose()
            }
        }
    }
}
