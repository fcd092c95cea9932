/*
 * Decides the first screen at launch and fetches ad configuration. onCreate reads stored
 * sharedConfig flags. With open-app ads off, it forwards to the walkthrough or loading screen and
 * finishes. Otherwise it builds both ad managers and asks the one matching adsType to create its
 * placements, with results returning through the AdManagerCallback methods. Separately, an RxBus
 * subscription requests the remote config, and configResponse parses the answer off the main
 * thread and writes keys, the open-app flag and adsType back into sharedConfig.
 */
package com.beltetec.netvietalarm.ui.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.syvovia.bgappads.BgMobileAds
import com.syvovia.bgappads.admob.utils.RxBus
import com.syvovia.bgappads.admob.view.ConfigCallBack
import com.google.gson.Gson
import com.beltetec.netvietalarm.data.admob.AdmobEntity
import com.beltetec.netvietalarm.helper.AdManagerCallback
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.sharedConfig
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.ui.loading.LoadingActivity
import com.beltetec.netvietalarm.ui.walkthrough.WalkThroughActivity

import io.reactivex.functions.Consumer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val IS_NOTIFICATION = "is_notification"

class SplashActivity : AppCompatActivity(), AdManagerCallback, ConfigCallBack {

    /**
     * Assigned only in the open-app-ads branch of onCreate, and the load methods run only after
     * that assignment, so the other branches never touch these.
     */
    private lateinit var admobManager: AdmobManager
    private lateinit var fbManager: FbManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Static library setting, assigned to 10 on every creation of this screen.
        BgMobileAds.GO_HOME_TIMEOUT = 10
        // Inside the lambda, this is still the activity, so getConfig receives it both as context
        // and as the ConfigCallBack whose configResponse gets the data.
        RxBus.subscribe(1, this, Consumer {
            BgMobileAds.getInstance().getConfig(this, this)
        })
        // Branches on values stored by an earlier configResponse; the !! throws if sharedConfig is
        // null.
        if (!sharedConfig!!.isAdsOpenApp) {
            if (sharedConfig!!.isFirstTime) {
                // Cleared before navigating so the walkthrough appears only once; finish drops the
                // splash from the back stack in both branches.
                sharedConfig!!.isFirstTime = false
                startActivity(Intent(this, WalkThroughActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, LoadingActivity::class.java))
                finish()
            }
        } else {
            // Both managers are built even though only one is used, each with this activity as
            // context and callback.
            admobManager = AdmobManager(this, this)
            fbManager = FbManager(this, this)
            // Any adsType other than exactly "admob", including an unset value, falls through to
            // the fb path.
            if (sharedConfig!!.adsType == "admob") {
                loadAdmobConfig()
            } else {
                loadFbConfig()
            }
        }
    }

    /**
     * Creates seven placements; each outcome comes back through the matching Loaded, Failed or
     * Close method below.
     */
    private fun loadAdmobConfig() {
        admobManager.createAdmobHome()
        admobManager.createAdmobExit()
        admobManager.createAdmobCreateNote()
        admobManager.createAdmobResetStopWatch()
        admobManager.createAdmobNotify()
        admobManager.createAdmobSetAlarm()
        admobManager.createAdmobWorldWide()
    }

    /**
     * Same seven calls on FbManager, whose methods share the admob names.
     */
    private fun loadFbConfig() {
        fbManager.createAdmobHome()
        fbManager.createAdmobExit()
        fbManager.createAdmobCreateNote()
        fbManager.createAdmobResetStopWatch()
        fbManager.createAdmobNotify()
        fbManager.createAdmobSetAlarm()
        fbManager.createAdmobWorldWide()
    }

    override fun adsGoHomeLoaded() {

    }

    override fun adsGoHomeFailed() {

    }

    override fun adsGoHomeClose() {

    }

    override fun adsSetAlarmLoaded() {

    }

    override fun adsSetAlarmFailed() {

    }

    override fun adsSetAlarmClose() {

    }

    override fun adsExitLoaded() {

    }

    override fun adsExitFailed() {

    }

    override fun adsExitClose() {

    }

    override fun adsNotifyLoaded() {

    }

    override fun adsNotifyFailed() {

    }

    override fun adsNotifyClose() {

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

    override fun adsCreateNoteLoaded() {

    }

    override fun adsCreateNoteFailed() {

    }

    override fun adsCreateNoteClose() {

    }

    override fun configResponse(data: String?, fbData: String?) {
        // Gson returns null for a null string, so a missing payload yields a null entity rather
        // than an exception.
        val gson = Gson()
        CoroutineScope(Dispatchers.Default).launch {
            val admob = gson.fromJson(data, AdmobEntity::class.java)
            val fb = gson.fromJson(fbData, AdmobEntity::class.java)
            // The admob payload wins only when it parsed and active is 1. For example, active 0 or
            // a null data string falls back to fb, and if fb is also null nothing is written.
            if (admob != null && admob.active == 1) {
                withContext(Dispatchers.IO) {
                    admob.let { adsConfig ->
                        try {
                            sharedConfig?.keyBanner = adsConfig.banner.key
                            sharedConfig?.keyGoHome = adsConfig.go_home.key
                            sharedConfig?.keyFullExit = adsConfig.exit.key
                            sharedConfig?.keySetAlarm = adsConfig.set_alarm.key
                            sharedConfig?.keyCreateNote = adsConfig.set_note.key
                            sharedConfig?.keyResetStopWatch = adsConfig.reset_stopwatch.key
                            sharedConfig?.keyAddWorldWide = adsConfig.add_world_wide.key
                            sharedConfig?.keyNativeListAlarm = adsConfig.native_list_alarm.key
                            sharedConfig?.keyNativeListNote = adsConfig.native_list_note.key
                            sharedConfig?.keyOpenAppAds = adsConfig.open_beta_app.key
                            sharedConfig?.isAdsOpenApp = adsConfig.is_open_beta_app
                            // onCreate reads this on a later launch, since the current launch has
                            // already picked its branch.
                            sharedConfig?.adsType = "admob"
                        } catch (e: Exception) {

                        }
                    }
                }
            } else {
                withContext(Dispatchers.IO) {
                    // Unlike the admob branch, the fb entity is used without checking active.
                    fb?.let { adsConfig ->
                        try {
                            sharedConfig?.keyBanner = adsConfig.banner.key
                            sharedConfig?.keyGoHome = adsConfig.go_home.key
                            sharedConfig?.keyFullExit = adsConfig.exit.key
                            sharedConfig?.keySetAlarm = adsConfig.set_alarm.key
                            sharedConfig?.keyCreateNote = adsConfig.set_note.key
                            sharedConfig?.keyResetStopWatch = adsConfig.reset_stopwatch.key
                            sharedConfig?.keyAddWorldWide = adsConfig.add_world_wide.key
                            sharedConfig?.keyNativeListAlarm = adsConfig.native_list_alarm.key
                            sharedConfig?.keyNativeListNote = adsConfig.native_list_note.key
                            sharedConfig?.keyOpenAppAds = adsConfig.open_beta_app.key
                            sharedConfig?.isAdsOpenApp = adsConfig.is_open_beta_app
                            sharedConfig?.adsType = "fb"
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }
}
