/*
 * Provides the single navigation from the shake screen to the thank-you screen, which carries no
 * arguments.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.shakephone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beltetec.netvietalarm.R

class ShakePhoneFragmentDirections private constructor() {
  companion object {
    fun actionShakePhoneFragmentToThankYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shakePhoneFragment_to_thankYouFragment)
  }
}
