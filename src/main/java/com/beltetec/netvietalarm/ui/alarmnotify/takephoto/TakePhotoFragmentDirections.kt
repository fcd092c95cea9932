/*
 * Supplies the argument-free navigation action from the take-photo screen to the thank-you screen;
 * only the companion function is reachable.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.takephoto

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beltetec.netvietalarm.R

class TakePhotoFragmentDirections private constructor() {
  companion object {
    fun actionTakePhotoFragmentToThankYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_takePhotoFragment_to_thankYouFragment)
  }
}
