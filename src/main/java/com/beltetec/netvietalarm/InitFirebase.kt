/*
 * Constructing an instance applies a one-hour minimum fetch interval to the app-wide Remote Config
 * singleton; the settings call returns a task that nothing here waits on.
 */
package com.beltetec.netvietalarm

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Sets up Firebase Remote Config for the app: a fetch is served from the cache for an hour.
 * The fetch itself runs later, through BgMobileAds.getConfig.
 */
class InitFirebase(context: Context) {
    init {
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
        )
    }
}
