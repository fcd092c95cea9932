/*
 * Registers itself for the application's activity lifecycle events when constructed, then runs one
 * interstitial per waiting splash. onActivityStarted records the splash and calls fetchAd, and the
 * ad listener calls goOn once the ad closes or fails to load. onActivityDestroyed drops the
 * reference, so a destroyed splash is never started from. The splashActivity field is the only
 * shared state, and while it is set a second start fetches no second ad.
 */
package com.beltetec.netvietalarm.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.beltetec.netvietalarm.ui.loading.LoadingActivity
import com.beltetec.netvietalarm.ui.splash.SplashActivity

/**
 * Open-app ad at launch. While open-app ads are on, SplashActivity starts no screen itself: when
 * it starts, this manager loads the ad (unit keyOpenAppAds) and shows it, and once the ad closes
 * or fails to load it carries the app on from the splash.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * The splash waiting for the ad; null when none is waiting.
     */
    private var splashActivity: Activity? = null

    init {
        // Registering in init means callbacks begin as soon as the manager is constructed.
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun fetchAd() {
        // A new ad object on each fetch; the listener closes over this instance, so show() targets
        // the ad that just loaded.
        val openAppAd = InterstitialAd(application)
        openAppAd.adUnitId = application.getSharedConfig().keyOpenAppAds
        openAppAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                openAppAd.show()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                goOn()
            }

            override fun onAdClosed() {
                goOn()
            }
        }
        openAppAd.loadAd(AdRequest.Builder().build())
    }

    /**
     * AlarmApplication creates this manager only when isFirstTime is false, so the screen the
     * splash would otherwise start is the loading screen.
     */
    private fun goOn() {
        // If the splash was destroyed meanwhile, the field is already null and nothing is started.
        splashActivity?.let {
            it.startActivity(Intent(it, LoadingActivity::class.java))
            it.finish()
        }
        // Cleared after routing so that a later SplashActivity start can fetch again.
        splashActivity = null
    }

    /**
     * A splash that routes by itself finishes in onCreate and is never started, so only a splash
     * waiting for the ad gets here.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity is SplashActivity && splashActivity == null) {
            splashActivity = activity
            fetchAd()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == splashActivity) splashActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
