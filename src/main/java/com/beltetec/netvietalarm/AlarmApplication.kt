/*
 * Sets up process-wide services once, when the app process starts. It first builds the Dagger
 * component, which fills the two injector fields that activities and fragments later reach through
 * androidInjector and supportFragmentInjector. Both fields are lateinit, so injection must finish
 * before any injector is read, or reading it throws. After that it starts Joda time-zone data,
 * Firebase and the two ad SDKs, and it creates an app-open ad manager only when the shared config
 * allows it.
 */
package com.beltetec.netvietalarm

import android.os.StrictMode
import android.util.Log

import androidx.fragment.app.Fragment

import com.syvovia.bgappads.admob.BgApplication
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.di.component.DaggerAppComponent
import com.beltetec.netvietalarm.helper.AppOpenManager
import com.beltetec.netvietalarm.helper.getSharedConfig

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import net.danlew.android.joda.JodaTimeAndroid

import javax.inject.Inject

class AlarmApplication : BgApplication(), HasAndroidInjector, HasSupportFragmentInjector {

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Any>

    private var appOpenManager: AppOpenManager? = null

    @Inject
    lateinit var mFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate() {
        super.onCreate()
        Log.d("SplashActivity", "onCreate: AlarmApplication")
        // A VmPolicy built with no options turns on no VM checks and replaces any policy set
        // earlier.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        DaggerAppComponent.builder().application(this).build().inject(this)

        JodaTimeAndroid.init(this)

        FirebaseAnalytics.getInstance(this)

        InitFirebase(this)

        MobileAds.initialize(this) {}
        AudienceNetworkAds.initialize(this)
        addTestDevice()

        // Both flags must hold, so no manager is created on a first launch and appOpenManager
        // stays null.
        if (getSharedConfig(this).isAdsOpenApp && !getSharedConfig(this).isFirstTime) {
            appOpenManager = AppOpenManager(this)
        }
    }

    private fun addTestDevice() {
        // Marks the listed IDs as test devices in both ad SDKs; this runs after both SDKs have
        // been initialized above.
        val deviceIds = listOf("D1DEC500673C1D5EB323BAC7AB89B8CF").toMutableList()
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(deviceIds).build())
        AdSettings.addTestDevice("21cb25c0-9d47-4363-b4f6-9b07e0961457")
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return activityInjector
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = mFragmentInjector
}
