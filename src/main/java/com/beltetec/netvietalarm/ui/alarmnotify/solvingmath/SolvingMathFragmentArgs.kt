/*
 * Carries the one required alarm id into the solving-math screen: toBundle writes it under the key
 * "id_alarm", and fromBundle reads it back from that same key.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.solvingmath

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SolvingMathFragmentArgs(
  val idAlarm: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("id_alarm", this.idAlarm)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SolvingMathFragmentArgs {
      bundle.classLoader = SolvingMathFragmentArgs::class.java.classLoader
      val __idAlarm : Int
      // A missing key throws instead of falling back to a default, because Bundle.getInt would
      // quietly return 0 for an absent key.
      if (bundle.containsKey("id_alarm")) {
        __idAlarm = bundle.getInt("id_alarm")
      } else {
        throw IllegalArgumentException("Required argument \"id_alarm\" is missing and does not have an android:defaultValue")
      }
      return SolvingMathFragmentArgs(__idAlarm)
    }
  }
}
