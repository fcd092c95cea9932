/*
 * Sets up every activity that extends it. It colors the status bar, inflates the subclass layout,
 * creates the analytics instance and both ad managers, then hands ad loading to the subclass hook
 * for the network named in the shared config. The class is also the AdManagerCallback given to
 * both managers, and its empty handlers let subclasses override only the ad events they react to.
 * Subclasses supply the layout id and both load hooks, and they must assign the two interstitial
 * fields before anything reads them.
 */
package com.beltetec.netvietalarm.ui.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.helper.AdManagerCallback
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.helper.getSharedConfig

abstract class BaseActivity : AppCompatActivity(), AdManagerCallback {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var admobManager: AdmobManager
    lateinit var fbManager: FbManager
    var isAdmob = true
    lateinit var mInterstitialAdmob: InterstitialAd
    lateinit var mInterstitialFb: com.facebook.ads.InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // The translucent flag is cleared and system-bar drawing is enabled first, because
        // statusBarColor has no effect otherwise.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorAccent)
        setContentView(provideLayoutResource())
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        admobManager = AdmobManager(this, this)
        fbManager = FbManager(this, this)
        // Any adsType other than the exact string "admob" selects the Facebook path.
        isAdmob = getSharedConfig(this).adsType == "admob"
        // Runs after setContentView and after both managers exist, so the hooks can find views and
        // use admobManager or fbManager.
        if (isAdmob) loadAdmobConfig() else loadFbConfig()
    }

    abstract fun provideLayoutResource(): Int

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
    }

    abstract fun loadAdmobConfig()

    abstract fun loadFbConfig()

    protected fun openDialogFragment(fragment: DialogFragment) {
        fragment.show(this.supportFragmentManager, null)
    }

    override fun adsSetAlarmLoaded() {
    }

    override fun adsSetAlarmFailed() {
    }

    override fun adsSetAlarmClose() {
    }

    override fun adsAddWorldWideLoaded() {
    }

    override fun adsAddWorldWideFailed() {
    }

    override fun adsAddWorldWideClose() {
    }

    override fun adsResetStopwatchLoaded() {
    }

    override fun adsResetStopwatchFailed() {
    }

    override fun adsResetStopwatchClose() {
    }

    override fun adsNotifyLoaded() {
    }

    override fun adsNotifyFailed() {
    }

    override fun adsNotifyClose() {
    }

    override fun adsGoHomeLoaded() {
    }

    override fun adsGoHomeFailed() {
    }

    override fun adsGoHomeClose() {
    }

    override fun adsCreateNoteLoaded() {
    }

    override fun adsCreateNoteFailed() {
    }

    override fun adsCreateNoteClose() {
    }

    override fun adsExitLoaded() {
    }

    override fun adsExitFailed() {
    }

    override fun adsExitClose() {
    }

}
