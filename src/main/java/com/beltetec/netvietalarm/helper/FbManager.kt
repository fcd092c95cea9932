/*
 * Starts loading seven Facebook Audience Network interstitials, one per app action, each with a
 * placement id read from getSharedConfig(context). Every create method runs the same steps in
 * order: it builds a new InterstitialAd into its companion slot, logs the load event, builds an
 * anonymous listener, attaches it through buildLoadAdConfig and calls loadAd. The listener passes
 * loaded, failed and dismissed events to the matching callbackAds method. Display and impression
 * events go only to Firebase Analytics, and clicks are ignored. The ads live in the companion
 * object, so all FbManager instances share them, and a later create call replaces the earlier ad
 * in that slot.
 */
package com.beltetec.netvietalarm.helper

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Loads one interstitial per screen action, sends its loaded, failed and dismissed events to
 * callbackAds, and logs each stage to Firebase Analytics under an event name prefixed by that action.
 */
class FbManager(val context: Context, val callbackAds: AdManagerCallback) {

    /**
     * These are static, one per action, and can be read without an FbManager instance. Each stays
     * null until its create method runs, and in this class only that method writes it.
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

    /**
     * Fetched once when the manager is built and captured by every listener this instance creates,
     * so events are still logged after the create method has returned.
     */
    private var firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)


    /**
     * The placement id comes from keyGoHome. A successful load logs ads_go_home_load and then
     * ads_go_home_loaded and calls adsGoHomeLoaded. A failed load logs ads_go_home_failed in place
     * of loaded.
     */
    fun createAdmobHome() {
        adGoHome = InterstitialAd(context, getSharedConfig(context).keyGoHome)
        firebaseAnalytics.logEvent("ads_go_home_load",null)
        // The listener captures this instance's callbackAds, so this ad's events reach the manager
        // that created it, even if another instance later fills the same slot.
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            // Display is only logged. The caller is not told until the ad is dismissed.
            override fun onInterstitialDisplayed(ad: Ad?) {
                firebaseAnalytics.logEvent("ads_go_home_show",null)
            }

            // This is the only callbackAds call made after the ad has been shown.
            override fun onInterstitialDismissed(ad: Ad?) {
                callbackAds.adsGoHomeClose()
            }

            // A failed load is logged and reported, so a caller waiting on the ad goes on.
            override fun onError(ad: Ad, adError: AdError) {
                firebaseAnalytics.logEvent("ads_go_home_failed",null)
                callbackAds.adsGoHomeFailed()
            }

            override fun onAdLoaded(ad: Ad) {
                firebaseAnalytics.logEvent("ads_go_home_loaded",null)
                callbackAds.adsGoHomeLoaded()
            }

            // Clicks are neither logged nor reported.
            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
                firebaseAnalytics.logEvent("ads_go_home_impression_success",null)
            }
        }
        // The listener can only be attached through the load config, so it must exist before
        // loadAd is called. The !! reads back the value assigned at the top of this method.
        val loadAdConfig = adGoHome!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        // loadAd returns at once, and the outcome arrives later through the listener.
        adGoHome!!.loadAd(loadAdConfig)
    }

    /**
     * Same steps as createAdmobHome, using the key keyFullExit, the event prefix ads_exit_ and the
     * adsExit callbacks.
     */
    fun createAdmobExit() {
        adExit = InterstitialAd(context, getSharedConfig(context).keyFullExit)
        firebaseAnalytics.logEvent("ads_exit_load",null)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {
                firebaseAnalytics.logEvent("ads_exit_show",null)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                callbackAds.adsExitClose()
            }

            override fun onError(ad: Ad, adError: AdError) {
                firebaseAnalytics.logEvent("ads_exit_failed",null)
                callbackAds.adsExitFailed()
            }

            override fun onAdLoaded(ad: Ad) {
                firebaseAnalytics.logEvent("ads_exit_loaded",null)
                callbackAds.adsExitLoaded()
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {
                firebaseAnalytics.logEvent("ads_exit_impression_success",null)
            }
        }
        val loadAdConfig = adExit!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        adExit!!.loadAd(loadAdConfig)
    }

    /**
     * Same steps, using keySetAlarm, the prefix ads_set_alarm_ and the adsSetAlarm callbacks, and
     * filling adSetAlarm.
     */
    fun createAdmobSetAlarm() {
        adSetAlarm = InterstitialAd(context, getSharedConfig(context).keySetAlarm)
        firebaseAnalytics.logEvent("ads_set_alarm_load",null)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {
                firebaseAnalytics.logEvent("ads_set_alarm_show",null)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                callbackAds.adsSetAlarmClose()
            }

            override fun onError(ad: Ad, adError: AdError) {
                firebaseAnalytics.logEvent("ads_set_alarm_failed",null)
                callbackAds.adsSetAlarmFailed()
            }

            override fun onAdLoaded(ad: Ad) {
                firebaseAnalytics.logEvent("ads_set_alarm_loaded",null)
                callbackAds.adsSetAlarmLoaded()
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {
                firebaseAnalytics.logEvent("ads_set_alarm_impression_success",null)
            }
        }
        val loadAdConfig = adSetAlarm!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        adSetAlarm!!.loadAd(loadAdConfig)
    }

    /**
     * Same steps, using keyCreateNote, the prefix ads_create_note_ and the adsCreateNote
     * callbacks, and filling adCreateNote.
     */
    fun createAdmobCreateNote() {
        adCreateNote = InterstitialAd(context, getSharedConfig(context).keyCreateNote)
        firebaseAnalytics.logEvent("ads_create_note_load",null)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {
                firebaseAnalytics.logEvent("ads_create_note_show",null)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                callbackAds.adsCreateNoteClose()
            }

            override fun onError(ad: Ad, adError: AdError) {
                firebaseAnalytics.logEvent("ads_create_note_failed",null)
                callbackAds.adsCreateNoteFailed()
            }

            override fun onAdLoaded(ad: Ad) {
                firebaseAnalytics.logEvent("ads_create_note_loaded",null)
                callbackAds.adsCreateNoteLoaded()
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {
                firebaseAnalytics.logEvent("ads_create_note_impression_success",null)
            }
        }
        val loadAdConfig = adCreateNote!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        adCreateNote!!.loadAd(loadAdConfig)
    }

    /**
     * Same steps, using keyResetStopWatch, the prefix ads_reset_stopwatch_ and the callbacks
     * spelled adsResetStopwatch, and filling adResetStopWatch.
     */
    fun createAdmobResetStopWatch() {
        adResetStopWatch = InterstitialAd(context, getSharedConfig(context).keyResetStopWatch)
        firebaseAnalytics.logEvent("ads_reset_stopwatch_load",null)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {
                firebaseAnalytics.logEvent("ads_reset_stopwatch_show",null)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                callbackAds.adsResetStopwatchClose()
            }

            override fun onError(ad: Ad, adError: AdError) {
                firebaseAnalytics.logEvent("ads_reset_stopwatch_failed",null)
                callbackAds.adsResetStopwatchFailed()
            }

            override fun onAdLoaded(ad: Ad) {
                firebaseAnalytics.logEvent("ads_reset_stopwatch_loaded",null)
                callbackAds.adsResetStopwatchLoaded()
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {
                firebaseAnalytics.logEvent("ads_reset_stopwatch_impression_success",null)
            }
        }
        val loadAdConfig = adResetStopWatch!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        adResetStopWatch!!.loadAd(loadAdConfig)
    }

    /**
     * Same steps, using keyAddWorldWide, the prefix ads_add_world_wide_ and the adsAddWorldWide
     * callbacks, and filling adAddWorldWide.
     */
    fun createAdmobWorldWide() {
        adAddWorldWide = InterstitialAd(context, getSharedConfig(context).keyAddWorldWide)
        firebaseAnalytics.logEvent("ads_add_world_wide_load",null)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {
                firebaseAnalytics.logEvent("ads_add_world_wide_show",null)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                callbackAds.adsAddWorldWideClose()
            }

            override fun onError(ad: Ad, adError: AdError) {
                firebaseAnalytics.logEvent("ads_add_world_wide_failed",null)
                callbackAds.adsAddWorldWideFailed()
            }

            override fun onAdLoaded(ad: Ad) {
                firebaseAnalytics.logEvent("ads_add_world_wide_loaded",null)
                callbackAds.adsAddWorldWideLoaded()
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {
                firebaseAnalytics.logEvent("ads_add_world_wide_impression_success",null)
            }
        }
        val loadAdConfig = adAddWorldWide!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        adAddWorldWide!!.loadAd(loadAdConfig)
    }

    /**
     * Same steps, using keyNotify, the prefix ads_notify_ and the adsNotify callbacks, and filling
     * adNotify.
     */
    fun createAdmobNotify() {
        adNotify = InterstitialAd(context, getSharedConfig(context).keyNotify)
        firebaseAnalytics.logEvent("ads_notify_load",null)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {
                firebaseAnalytics.logEvent("ads_notify_show",null)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                callbackAds.adsNotifyClose()
            }

            override fun onError(ad: Ad, adError: AdError) {
                firebaseAnalytics.logEvent("ads_notify_failed",null)
                callbackAds.adsNotifyFailed()
            }

            override fun onAdLoaded(ad: Ad) {
                firebaseAnalytics.logEvent("ads_notify_loaded",null)
                callbackAds.adsNotifyLoaded()
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {
                firebaseAnalytics.logEvent("ads_notify_impression_success",null)
            }
        }
        val loadAdConfig = adNotify!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        adNotify!!.loadAd(loadAdConfig)
    }
}
