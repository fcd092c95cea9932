/*
 * Builds the navigation actions that leave the default notify screen. Three of them carry the
 * alarm id to the shake, photo or math screen, and the thank-you action carries nothing. Callers
 * only get NavDirections from the companion factories, because the concrete classes are private.
 * Each argument Bundle uses the "id_alarm" key that DefaultNotifyFragmentArgs reads.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.defaults

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beltetec.netvietalarm.R

/**
 * The private constructor leaves the class as a namespace for the companion factories only.
 */
class DefaultNotifyFragmentDirections private constructor() {
    private data class ActionDefaultNotifyFragmentToShakePhoneFragment(
        val idAlarm: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_defaultNotifyFragment_to_shakePhoneFragment

        /**
         * Builds a fresh Bundle on each call; for example, idAlarm 7 gives one entry, "id_alarm" =
         * 7.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("id_alarm", this.idAlarm)
            return result
        }
    }

    private data class ActionDefaultNotifyFragmentToTakePhotoFragment(
        val idAlarm: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_defaultNotifyFragment_to_takePhotoFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("id_alarm", this.idAlarm)
            return result
        }
    }

    private data class ActionDefaultNotifyFragmentToSolvingMathFragment(
        val idAlarm: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_defaultNotifyFragment_to_solvingMathFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("id_alarm", this.idAlarm)
            return result
        }
    }

    companion object {
        fun actionDefaultNotifyFragmentToShakePhoneFragment(idAlarm: Int): NavDirections =
                ActionDefaultNotifyFragmentToShakePhoneFragment(idAlarm)

        fun actionDefaultNotifyFragmentToTakePhotoFragment(idAlarm: Int): NavDirections =
                ActionDefaultNotifyFragmentToTakePhotoFragment(idAlarm)

        fun actionDefaultNotifyFragmentToSolvingMathFragment(idAlarm: Int): NavDirections =
                ActionDefaultNotifyFragmentToSolvingMathFragment(idAlarm)

        /**
         * This action takes no arguments, so a plain action-only directions object is enough.
         */
        fun actionDefaultNotifyFragmentToThankYouFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_defaultNotifyFragment_to_thankYouFragment)
    }
}
