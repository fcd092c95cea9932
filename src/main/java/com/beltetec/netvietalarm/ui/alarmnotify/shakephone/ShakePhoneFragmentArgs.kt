/*
 * Holds the one required argument of the shake screen, the alarm id, which goes into and comes out
 * of a Bundle under the key id_alarm.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.shakephone

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShakePhoneFragmentArgs(
  val idAlarm: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("id_alarm", this.idAlarm)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShakePhoneFragmentArgs {
      bundle.setClassLoader(ShakePhoneFragmentArgs::class.java.classLoader)
      val __idAlarm : Int
      // There is no default, so a missing key throws IllegalArgumentException.
      if (bundle.containsKey("id_alarm")) {
        __idAlarm = bundle.getInt("id_alarm")
      } else {
        throw IllegalArgumentException("Required argument \"id_alarm\" is missing and does not have an android:defaultValue")
      }
      return ShakePhoneFragmentArgs(__idAlarm)
    }
  }
}
