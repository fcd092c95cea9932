/*
 * Screen shown while an alarm rings: it loads the alarm whose id arrives in the navigation args
 * and shows its name and time. Snooze books a one-off ring after the configured repeat interval,
 * closes the activity and stops the ringtone service. Dismiss opens a shake, math or photo
 * challenge screen, chosen by the alarm's shutdown type. For any other type it finishes the alarm:
 * it restores the alarm's time, clears snoozeTime, saves and reschedules the alarm, stops the
 * ringtone and moves to a thank-you screen. The loaded alarm is kept in allAlarmElement, and both
 * snooze and finish read it.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.defaults

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import com.airbnb.lottie.LottieAnimationView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.helper.getNotificationManager
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.helper.setupAlarmClock
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.DefaultViewModel
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.wigget.CustomTextView

import dagger.android.support.AndroidSupportInjection

import java.util.Calendar

import javax.inject.Inject

class DefaultNotifyFragment : BaseFragment() {
    private val safeArgs: DefaultNotifyFragmentArgs by navArgs()
    private lateinit var defaultViewModel: DefaultViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set from safeArgs in onCreate, then read with !! in dataReceive and in the dismiss handlers.
     */
    private var alarmId: Int? = -1
    /**
     * Stays null until alarmLiveData delivers an alarm; while null, snooze does nothing and
     * dismiss takes the else branch.
     */
    private var allAlarmElement: AllAlarmElement? = null

    override fun provideLayoutSource(): Int = R.layout.fragment_alarm_default
    override fun loadFbConfig() {
    }

    override fun dataReceive() {
        defaultViewModel =
            ViewModelProvider(this, viewModelFactory).get(DefaultViewModel::class.java)

        defaultViewModel.getAlarm(alarmId!!)
        // The shared-config snoozeTime is passed to finishTime; whenever liveData emits,
        // snoozeAlarm runs (see the observer below).
        defaultViewModel.finishTime(requireContext().getSharedConfig().snoozeTime.toLong())

        // A null alarm skips display and goes straight to the finish path.
        defaultViewModel.alarmLiveData.observe(this, Observer {
            if (it != null) {
                showView(it)
                allAlarmElement = it
            } else {
                finishDisplayingAlarm()
            }
        })

        defaultViewModel.liveData.observe(this, Observer { snoozeAlarm() })
    }

    override fun loadAdmobConfig() {
    }

    /**
     * Pressing back snoozes rather than dismissing.
     */
    override fun fragmentBackPress() {
        snoozeAlarm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidSupportInjection.inject(this)

        alarmId = safeArgs.idAlarm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LottieAnimationView>(R.id.btn_snooze).apply {
            setOnClickListener {
                snoozeAlarm()
            }
        }

        requireView().findViewById<LottieAnimationView>(R.id.btn_dismiss).apply {
            setOnClickListener {
                // An unknown shutdown type, or an alarm not yet loaded, ends the alarm at once
                // without a challenge.
                when (allAlarmElement?.alarmEntity?.typeShutdown) {
                    Constants.TYPE_SHUTDOWN.SHAKE_PHONE -> {
                        requireView().findNavController().navigate(
                            DefaultNotifyFragmentDirections.actionDefaultNotifyFragmentToShakePhoneFragment(
                                alarmId!!
                            )
                        )
                    }
                    Constants.TYPE_SHUTDOWN.SOLVING_MATH -> {
                        requireView().findNavController().navigate(
                            DefaultNotifyFragmentDirections.actionDefaultNotifyFragmentToSolvingMathFragment(
                                alarmId!!
                            )
                        )
                    }
                    Constants.TYPE_SHUTDOWN.TAKE_PICTURE -> {
                        requireView().findNavController().navigate(
                            DefaultNotifyFragmentDirections.actionDefaultNotifyFragmentToTakePhotoFragment(
                                alarmId!!
                            )
                        )
                    }
                    else -> {
                        finishDisplayingAlarm()
                    }
                }
            }
        }
    }

    private fun showView(allAlarmElement: AllAlarmElement) {
        requireView().findViewById<CustomTextView>(R.id.tv_alarm_name).apply {
            text = allAlarmElement.alarmEntity.name
        }

        requireView().findViewById<CustomTextView>(R.id.tv_alarm_time).apply {
            text = allAlarmElement.alarmEntity.timeAlarm
        }

    }

    /**
     * Does nothing until alarmLiveData has delivered the alarm. Also reached from back press and
     * from any liveData emission.
     */
    private fun snoozeAlarm() {
        // Minutes since midnight at click time.
        val calendar = Calendar.getInstance()
        val currentTime = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        // Both values are minutes of the day, so the comparison below is in minutes; the elvis
        // return leaves with nothing scheduled.
        val timeLimitSnooze = (allAlarmElement ?: return).alarmEntity.timeExactly - requireContext().getSharedConfig().timeRepeat
        // Past timeRepeat minutes before timeExactly, the delay in seconds is cut by the overrun,
        // so the alarm rings again at timeExactly. For example, timeExactly 430, now 422 and
        // timeRepeat 10 give 600 − 2·60 − s = 480 − s.
        // Otherwise it is timeRepeat minutes less the current second.
        if (currentTime > timeLimitSnooze) {
            setupAlarmClock(
                requireContext(),
                allAlarmElement!!,
                requireContext().getSharedConfig().timeRepeat * 60 - (currentTime - timeLimitSnooze) * 60 - calendar.get(
                    Calendar.SECOND
                )
            )
        } else {
            // For example, timeRepeat 10 at second 15 gives 600 − 15 = 585 seconds.
            setupAlarmClock(
                requireContext(),
                allAlarmElement!!,
                requireContext().getSharedConfig().timeRepeat * 60 - calendar.get(Calendar.SECOND)
            )
        }

        // After the activity finishes, the ringtone is stopped both through RxBus and by stopping
        // AlarmRingtoneService; notifications are cleared only on API 26 and above.
        requireActivity().finish()
        RxBus.publish(
            RxBus.ALARM_STOP_RINGTONE, ""
        )
        requireContext().stopService(
            Intent(
                requireContext(), AlarmRingtoneService::class.java
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }
    }

    private fun finishDisplayingAlarm() {
        allAlarmElement?.run {
            // Recomputing timeExactly from the timeAlarm string undoes any shift from earlier
            // snoozes before the alarm is saved and rescheduled.
            alarmEntity.timeExactly = convertStringToMinutes(alarmEntity.timeAlarm)
            alarmEntity.snoozeTime = 0
            defaultViewModel.updateAlarm(this)
            schedulerAlarm(requireContext(), this, false)
        }
        // This runs even when no alarm was loaded, so the ringtone stops in every case.
        RxBus.publish(
            RxBus.ALARM_STOP_RINGTONE, ""
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }
        requireView().findNavController().navigate(R.id.action_defaultNotifyFragment_to_thankYouFragment)
    }
}
