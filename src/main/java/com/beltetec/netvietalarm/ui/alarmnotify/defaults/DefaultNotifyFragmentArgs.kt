/*
 * Moves the alarm id between a navigation argument Bundle and a typed value: toBundle writes it
 * under "id_alarm" and fromBundle reads that same key back.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.defaults

import android.os.Bundle
import androidx.navigation.NavArgs

data class DefaultNotifyFragmentArgs(
    val idAlarm: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id_alarm", this.idAlarm)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DefaultNotifyFragmentArgs {
            bundle.setClassLoader(DefaultNotifyFragmentArgs::class.java.classLoader)
            val __idAlarm : Int
            // An absent key throws instead of returning getInt's default of 0, so callers must
            // always supply an id.
            if (bundle.containsKey("id_alarm")) {
                __idAlarm = bundle.getInt("id_alarm")
            } else {
                throw IllegalArgumentException("Required argument \"id_alarm\" is missing and does not have an android:defaultValue")
            }
            return DefaultNotifyFragmentArgs(__idAlarm)
        }
    }
}
