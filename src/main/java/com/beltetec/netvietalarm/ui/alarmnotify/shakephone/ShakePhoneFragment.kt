/*
 * Runs the shake-to-dismiss alarm screen. It loads the alarm named by the navigation argument,
 * reads the shake count and difficulty from the alarm, and counts strong accelerometer readings
 * until the count reaches zero. At zero the alarm is marked done and rescheduled, and the screen
 * moves to the thank-you screen. The countdown running out, the emergency button or a back press
 * instead snooze the alarm and close the activity. The sensor listener changes repeatTime, and the
 * observer fills allAlarmElement, which snoozeAlarm and finishDisplayingAlarm both read.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.shakephone

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.findNavController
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
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.ShakePhoneViewModel
import com.beltetec.netvietalarm.ui.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_shake_phone.*
import java.util.Calendar
import java.util.Objects
import javax.inject.Inject
import kotlin.math.sqrt

class ShakePhoneFragment : BaseFragment() {
    /**
     * Compared with the filtered value mAccel. It stays 0 until the observer sets it from the
     * alarm's level.
     */
    var shakeThreshold = 0
    private lateinit var shakePhoneViewModel: ShakePhoneViewModel

    private var mSensorManager: SensorManager? = null
    /**
     * Filtered change in acceleration magnitude. Each sample multiplies it by 0.9 and adds the
     * latest change, so a still phone lets it decay towards 0.
     */
    private var mAccel = 0f
    /**
     * Magnitude of the latest acceleration vector in m/s², including gravity. mAccelLast holds the
     * one before it.
     */
    private var mAccelCurrent = 0f
    private var mAccelLast = 0f
    private var levelShutdown: Constants.LEVEL_SHUTDOWN? = null
    private var timer: CountDownTimer? = null
    /**
     * Shakes still needed. It drops by one for each sensor sample above the threshold, so one long
     * shake can count more than once.
     */
    private var repeatTime: Int = 0
    private var idAlarm: Int? = -1

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private val safeArgs: ShakePhoneFragmentArgs by navArgs()
    private var allAlarmElement: AllAlarmElement? = null

    override fun loadAdmobConfig() {
    }

    override fun loadFbConfig() {
    }

    override fun dataReceive() {
        shakePhoneViewModel =
            ViewModelProvider(this, viewModelFactory).get(ShakePhoneViewModel::class.java)

        // The result arrives asynchronously through alarmLiveData. If no alarm is found,
        // finishDisplayingAlarm runs with allAlarmElement still null, so only the ringtone stop
        // and navigation happen.
        shakePhoneViewModel.getDataAlarmById(idAlarm!!)
        shakePhoneViewModel.alarmLiveData.observe(this@ShakePhoneFragment, Observer {
            if (it != null) {
                allAlarmElement = it
                repeatTime = it.alarmShutDown.timeRepeat
                btn_shake_time.text = "$repeatTime TIMES"
                levelShutdown = it.alarmShutDown.levelShutdown
                // Maps difficulty to shakeThreshold, from 12 (VERY_EASY) up to 20
                // (VERY_HARD). A higher level needs a harder shake. A null level throws.
                when (levelShutdown ?: throw NotImplementedError()) {
                    Constants.LEVEL_SHUTDOWN.VERY_EASY -> {
                        shakeThreshold = 12
                    }
                    Constants.LEVEL_SHUTDOWN.EASY -> {
                        shakeThreshold = 14
                    }
                    Constants.LEVEL_SHUTDOWN.MEDIUM -> {
                        shakeThreshold = 16
                    }
                    Constants.LEVEL_SHUTDOWN.HARD -> {
                        shakeThreshold = 18
                    }
                    Constants.LEVEL_SHUTDOWN.VERY_HARD -> {
                        shakeThreshold = 20
                    }
                }
            } else {
                finishDisplayingAlarm()
            }
        })
    }

    override fun provideLayoutSource(): Int = R.layout.fragment_shake_phone

    /**
     * Back press snoozes the alarm rather than dismissing it.
     */
    override fun fragmentBackPress() {
        snoozeAlarm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // fromBundle throws if the id_alarm argument is absent.
        idAlarm = safeArgs.idAlarm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        Objects.requireNonNull<SensorManager?>(mSensorManager)
        mSensorManager?.registerListener(
            mSensorListener,
            mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        // Both start at gravity, so the first reading from a still phone gives a delta near 0.
        mAccelCurrent = SensorManager.GRAVITY_EARTH
        mAccelLast = SensorManager.GRAVITY_EARTH
        mAccel = 10f

        // snoozeTime is in seconds and is converted to milliseconds. Each tick shows the whole
        // seconds left, and the end snoozes the alarm.
        timer = object : CountDownTimer(getSharedConfig(requireContext()).snoozeTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                tv_count_down_shake_phone.text = seconds.toString()
            }

            override fun onFinish() {
                snoozeAlarm()
            }
        }
        timer!!.start()

        btn_emergency.setOnClickListener {
            // Cancelled first so that onFinish cannot snooze the alarm a second time.
            timer!!.cancel()
            snoozeAlarm()
        }
    }

    override fun onResume() {
        mSensorManager?.registerListener(
            mSensorListener,
            mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending onFinish from calling snoozeAlarm, which needs a context, after the view
        // is gone.
        timer!!.cancel()
    }

    override fun onPause() {
        // Paired with the registration in onResume, so readings are not counted while the screen
        // is paused.
        mSensorManager?.unregisterListener(mSensorListener)
        super.onPause()
    }


    private val mSensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            val x = event!!.values[0]
            val y = event.values[1]
            val z = event.values[2]
            mAccelLast = mAccelCurrent
            mAccelCurrent = sqrt(x * x + y * y + z * z)
            val delta = mAccelCurrent - mAccelLast
            Logger.printDebug("----------------$delta==========$mAccel")
            // Example: with mAccel at 8.1 and the magnitude jumping from 9.81 to 25, the result is
            // 7.29 + 15.19 = 22.48. That counts as a shake even at VERY_HARD (20).
            mAccel = mAccel * 0.9f + delta // perform low-cut filter

            if (mAccel > shakeThreshold) {
                requireView().findViewById<Button>(R.id.btn_shake_time).text =
                    "${(--repeatTime)} TIMES"
            }

            Logger.printDebug("timeRepeat-----------$repeatTime")
            // Only an exact zero ends the alarm, and no later sample reaches this screen again.
            if (repeatTime == 0) {
               // Unregistered before navigating so that no further samples reach this fragment.
               mSensorManager?.unregisterListener(this)
               finishDisplayingAlarm()
            }
        }

        override fun onAccuracyChanged(
            sensor: Sensor?,
            accuracy: Int
        ) {
        }
    }


    /**
     * Works out how many seconds to pass to setupAlarmClock. It then finishes the activity, stops
     * the ringtone through RxBus and by stopping AlarmRingtoneService, and on Android O and later
     * clears every notification.
     */
    private fun snoozeAlarm() {

        // The time of the snooze. Until the alarm has loaded there is nothing to snooze.
        val calendar = Calendar.getInstance()
        // Minutes since midnight, compared with the alarm's minute of day.
        val timeInMinutes: Int =
            calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Returning here also skips finishing the activity and stopping the ringtone.
        val alarmMinute = (allAlarmElement ?: return).alarmEntity.timeExactly - getSharedConfig(requireContext()).timeRepeat

        // The time already past the alarm minute (timeExactly - timeRepeat) is taken off the
        // snooze, so it ends at timeExactly. Example: timeRepeat 10, timeExactly 480, now 7:58:20
        // gives 600 - 8*60 - 20 = 100 seconds.
        if (timeInMinutes > alarmMinute) {
            setupAlarmClock(
                requireContext(), allAlarmElement!!,
                (getSharedConfig(requireContext()).timeRepeat * 60 - (timeInMinutes - alarmMinute) * 60 - calendar.get(
                    Calendar.SECOND
                ))
            )
        } else {
            // Otherwise the snooze is the full timeRepeat, less the seconds already past this
            // minute. Example: timeRepeat 10 at 7:40:15, when that is not past alarmMinute, gives
            // 600 - 15 = 585 seconds.
            setupAlarmClock(
                requireContext(),
                allAlarmElement!!,
                getSharedConfig(requireContext()).timeRepeat * 60 - calendar.get(Calendar.SECOND)
            )
        }

        requireActivity().finish()
        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        requireContext().stopService(Intent(requireContext(), AlarmRingtoneService::class.java))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }

    }

    /**
     * Resets timeExactly to the minute of timeAlarm and clears snoozeTime. It then saves the alarm
     * and reschedules it through schedulerAlarm with false. Unlike snoozeAlarm, it neither stops
     * AlarmRingtoneService directly nor finishes the activity, and it leaves the screen by
     * navigating.
     */
    private fun finishDisplayingAlarm() {
        if (allAlarmElement != null) {

            allAlarmElement!!.alarmEntity.timeExactly =
                convertStringToMinutes(allAlarmElement!!.alarmEntity.timeAlarm)
            allAlarmElement!!.alarmEntity.snoozeTime = 0
            shakePhoneViewModel.updateAlarm(allAlarmElement!!)

            schedulerAlarm(requireContext(), allAlarmElement!!, false)
        }

        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }
        // The same action that ShakePhoneFragmentDirections wraps.
        requireView().findNavController()
            .navigate(R.id.action_shakePhoneFragment_to_thankYouFragment)
    }

}
