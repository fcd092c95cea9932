/*
 * Loading screen that starts native ad loading, builds the interstitial ads for Admob and Fb, and
 * then opens MainActivity. In each config hook, the manager's home interstitial is kept in a field
 * of BaseActivity. The AdsGoHomeCallBack methods then decide when to leave. A loaded ad is shown,
 * and leaving waits for it to close. A failed ad or a failed load goes straight to MainActivity.
 */
package com.beltetec.netvietalarm.ui.loading

import android.content.Intent
import android.os.Bundle
import com.syvovia.bgappads.admob.view.AdsGoHomeCallBack
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.helper.loadNativeAds
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.main.MainActivity

class LoadingActivity : BaseActivity(), AdsGoHomeCallBack {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadNativeAds(this)
    }

    override fun provideLayoutResource(): Int {
        return R.layout.activity_loading
    }

    override fun loadAdmobConfig() {
        admobManager.createAdmobHome()

        admobManager.createAdmobExit()

        admobManager.createAdmobCreateNote()
        admobManager.createAdmobResetStopWatch()
        admobManager.createAdmobNotify()
        admobManager.createAdmobSetAlarm()

        admobManager.createAdmobWorldWide()
        // The !! throws if AdmobManager.adGoHome is still null after the create calls above.
        mInterstitialAdmob = AdmobManager.adGoHome!!
    }

    override fun loadFbConfig() {
        fbManager.createAdmobHome()

        fbManager.createAdmobExit()

        fbManager.createAdmobCreateNote()
        fbManager.createAdmobResetStopWatch()
        fbManager.createAdmobNotify()
        fbManager.createAdmobSetAlarm()

        fbManager.createAdmobWorldWide()
        // The !! throws if FbManager.adGoHome is still null after the create calls above.
        mInterstitialFb = FbManager.adGoHome!!
    }


    override fun loadAdsCompleted(state: Boolean) {
        // Only a failed load moves on here. After a successful load, the move waits for
        // adsGoHomeClose or adsGoHomeFailed.
        if (!state) startMain()
    }

    override fun adsImpressionSuccess() {
    }

    override fun adsGoHomeClose() {
        startMain()
    }

    override fun adsGoHomeLoaded() {
        // isAdmob picks which of the two stored interstitials is shown.
        if (isAdmob) {
            mInterstitialAdmob.show()
        } else {
            mInterstitialFb.show()
        }
    }

    override fun adsGoHomeFailed() {
        startMain()
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing the loading screen means Back from MainActivity does not return here.
        finish()
    }
}
