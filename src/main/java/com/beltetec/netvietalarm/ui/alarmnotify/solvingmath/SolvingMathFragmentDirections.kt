/*
 * Supplies the navigation action from the solving-math screen to the thank-you screen; the action
 * carries no arguments, and the private constructor leaves only the companion to call.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.solvingmath

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beltetec.netvietalarm.R

class SolvingMathFragmentDirections private constructor() {
  companion object {
    fun actionSolvingMathFragmentToThankYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_solvingMathFragment_to_thankYouFragment)
  }
}
