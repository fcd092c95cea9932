/*
 * Shows the closing thank-you screen of an alarm task: a back press only shows a toast and does
 * not leave the screen, and the skip button ends the alarm by stopping the ringtone service and
 * finishing the host activity.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.thankyou

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.toast
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.wigget.CustomButton

class ThankYouFragment:BaseFragment() {

    override fun provideLayoutSource() = R.layout.fragment_thank_you

    override fun fragmentBackPress() {
       requireActivity().toast("Please waiting app !!!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<CustomButton>(R.id.btn_skip).setOnClickListener {
            // The service is stopped explicitly because finishing the activity does not by itself
            // stop a started service, so the ringtone would outlive the screen.
            requireContext().stopService(Intent(requireContext(), AlarmRingtoneService::class.java))
            requireActivity().finish()
        }
    }

    override fun dataReceive() {

    }

    override fun loadFbConfig() {

    }

    override fun loadAdmobConfig() {

    }
}
