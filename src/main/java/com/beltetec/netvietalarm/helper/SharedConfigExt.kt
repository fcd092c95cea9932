package com.beltetec.netvietalarm.helper

import android.content.Context

/**
 * The same settings store as getSharedConfig(): a new SharedPrefConfig over the one "Prefs" file on
 * every read, so values written through one instance are seen by the next.
 */
val Context.sharedConfig: SharedPrefConfig
    get() = SharedPrefConfig.newInstance(this)
