/*
 * Shows the current time for one zone as a digital clock, an analog clock, a GMT offset label, a
 * date label and an AM/PM label, starting with Asia/Ho_Chi_Minh. A button opens
 * WorldWideTimeActivity for a result. When that activity returns RESULT_OK for request 11, the
 * zone ID in its "result" extra replaces the default in all five views. The three text labels are
 * filled once from the formatter helpers, while TextClock and AnalogClock receive the zone ID
 * itself.
 */
package com.beltetec.netvietalarm.ui.timer.clock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextClock

import com.imankur.analogclockview.AnalogClock
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.formatterAmPm
import com.beltetec.netvietalarm.helper.formatterDate
import com.beltetec.netvietalarm.helper.formatterGmt
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.timer.clock.worldwide.WorldWideTimeActivity
import com.beltetec.netvietalarm.ui.timer.clock.worldwide.WorldWideTimeAdapter
import com.beltetec.netvietalarm.ui.wigget.CustomButton
import com.beltetec.netvietalarm.ui.wigget.CustomTextView

/**
 * Argument key that newInstance uses to store param1.
 */
private const val clockFragment = "clockFragment"

/**
 * A simple [Fragment] subclass.
 * Use the [ClockFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ClockFragment : BaseFragment() {
    private var worldWideTimeAdapter: WorldWideTimeAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }


    override fun provideLayoutSource(): Int {
        return R.layout.fragment_clock
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The intent is built once per view and reused on every click.
        val intent = Intent(context, WorldWideTimeActivity::class.java)
        requireView().findViewById<CustomButton>(R.id.cv_clock).setOnClickListener {
            // Request code 11 must match the check in onActivityResult, or the zone chosen there
            // is ignored.
            this.startActivityForResult(intent, 11)
            firebaseAnalytics.logEvent("click_world_wide_time", null)
        }


        //set default time zone to Vietnam
        requireView().findViewById<CustomTextView>(R.id.tv_location)
            .setText("Asia/Ho_Chi_Minh")
        // These labels hold the helper output at this moment and change again only when
        // onActivityResult sets a new zone.
        requireView().findViewById<CustomTextView>(R.id.tv_gmt_time)
            .setText(formatterGmt("Asia/Ho_Chi_Minh"))
        requireView().findViewById<CustomTextView>(R.id.tv_date)
            .setText(formatterDate("Asia/Ho_Chi_Minh"))
        requireView().findViewById<CustomTextView>(R.id.tv_am_pm)
            .setText(formatterAmPm("Asia/Ho_Chi_Minh"))
        requireView().findViewById<TextClock>(R.id.tv_time)
            .setTimeZone("Asia/Ho_Chi_Minh")
        val analogClock = requireView().findViewById<AnalogClock>(R.id.analogClock)
        analogClock.setTimeZone("Asia/Ho_Chi_Minh")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match, so a cancelled pick leaves the current
        // zone on screen.
        if (requestCode==11 && resultCode == Activity.RESULT_OK){
            // If the extra is absent, result is null: tv_location receives null, and the non-null
            // assertion at the formatterGmt call then throws.
            val result = data?.getStringExtra("result");
            Logger.printDebug("result-------------------$result")
            requireView().findViewById<CustomTextView>(R.id.tv_location)
                .setText(result)
            requireView().findViewById<CustomTextView>(R.id.tv_gmt_time)
                .setText(formatterGmt(result!!))
            requireView().findViewById<CustomTextView>(R.id.tv_date)
                .setText(formatterDate(result))
            // The digital clock gets the same raw zone ID that was used for the labels.
            requireView().findViewById<TextClock>(R.id.tv_time)
                .setTimeZone(result)
            requireView().findViewById<CustomTextView>(R.id.tv_am_pm)
                .setText(formatterAmPm(result))
            // The analog clock takes the raw zone ID, like TextClock.
            val analogClock = requireView().findViewById<AnalogClock>(R.id.analogClock)
            analogClock.setTimeZone(result)
        }
    }

    override fun fragmentBackPress() {
    }

    override fun loadFbConfig() {
    }

    override fun loadAdmobConfig() {
    }

    override fun dataReceive() {
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment ClockFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            ClockFragment().apply {
                // onCreate reads nothing from this Bundle, so param1 is stored but not used within
                // this class.
                arguments = Bundle().apply {
                    putString(clockFragment, param1)

                }
            }
    }
}
