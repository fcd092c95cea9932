/*
 * Provides a single PreferencesManager per process, backed by a private preferences file, and
 * exposes the stored GMT id list as a String property that delegates to Preference.
 */
package com.beltetec.netvietalarm.ui.timer

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager private constructor(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    /**
     * Reads return "[]" until a value is written, and each assignment is saved through edit.
     */
    var listIdGMT by Preference(sharedPreferences, KEY_ID, "[]")


    companion object {
        private const val prefName = "World_Wide_Time"
        private const val KEY_ID = "id"
        @JvmStatic
        fun getInstance(context: Context): PreferencesManager {
            // The first caller's context builds the instance, and later calls return that instance
            // while ignoring their context.
            if (Holder.instance == null) {
                Holder.instance = PreferencesManager(context)

            }
            return Holder.instance!!
        }
    }

    private object Holder {
        var instance: PreferencesManager? = null
    }

}
