/*
 * Shows the alarm screen above the lock screen, reads the alarm id from the launching intent,
 * hands it to the navigation graph and loads the alarm through DefaultViewModel. When the alarm
 * arrives, it is kept in allAlarmElement and its ringtone, volume and vibrate settings are
 * published on RxBus to start playback. A null result closes the screen instead. The Back and Home
 * keys snooze: the alarm is rescheduled with setupAlarmClock, the screen finishes, playback is
 * told to stop and the ringtone service is stopped. finishDisplayingAlarm restores the alarm's
 * time, saves it and reschedules it.
 */
package com.beltetec.netvietalarm.ui.alarmnotify

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.AppOpenManagerAc
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.helper.getNotificationManager
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.loadAdBanner
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.helper.setupAlarmClock
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.service.PlayRingtoneService
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.DefaultViewModel
import com.beltetec.netvietalarm.ui.base.BaseActivity
import dagger.android.AndroidInjection
import java.util.Calendar
import javax.inject.Inject

class AlarmNotifyActivity : BaseActivity() {

    private var appOpenManagerAc: AppOpenManagerAc? = null

    /**
     * Set from the "alarm_id" extra, which falls back to -1, so it stays non-null for the
     * force-unwrap in getData.
     */
    private var alarmId: Int? = -1

    private lateinit var navController: NavController

    private lateinit var navOptionFade: NavOptions

    private lateinit var defaultViewModel: DefaultViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Stays null until the view model delivers the alarm; snoozeAlarm returns early and
     * finishDisplayingAlarm skips saving while it is null.
     */
    private var allAlarmElement: AllAlarmElement? = null

    override fun provideLayoutResource() = R.layout.activity_alarm_notification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(this) {
            anabelWindowsFlags()
            // Must run before getData, which reads the injected viewModelFactory.
            AndroidInjection.inject(this)
            // Read before setupNavController, which copies it into the graph arguments.
            alarmId = intent.getIntExtra("alarm_id", -1)
            // On recreation, onRestoreInstanceState sets up the nav controller instead, so both
            // paths configure the graph.
            if (savedInstanceState == null) {
                setupNavController()
            }

            // Clears every notification the app has posted, on API 26 and above only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getNotificationManager(this).cancelAll()
            }

            getData()

            // The service starts before the alarm loads; the ringtone details are published on
            // RxBus later, from the observer in getData.
            startService()

            val adView = findViewById<RelativeLayout>(R.id.rl_adView)
            loadAdBanner(this, adView, firebaseAnalytics)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupNavController()
    }

    override fun loadFbConfig() {
    }

    override fun loadAdmobConfig() {
    }

    private fun getData() {
        defaultViewModel =
            ViewModelProvider(this, viewModelFactory).get(DefaultViewModel::class.java)
        // When the extra was missing, the lookup runs with -1.
        defaultViewModel.getAlarm(alarmId!!)
        defaultViewModel.alarmLiveData.observe(this, Observer { allAlarmElement ->
            if (allAlarmElement != null) {
                this.allAlarmElement = allAlarmElement
                RxBus.publish(
                    RxBus.ALARM_PLAY_RINGTONE,
                    RingtoneEntity(
                        "ringtone",
                        allAlarmElement.alarmReminder.ringtone,
                        true,
                        allAlarmElement.alarmReminder.volume,
                        allAlarmElement.alarmReminder.vibrate
                    )
                )
            } else {
                // If no earlier emission set allAlarmElement, finishDisplayingAlarm only finishes
                // the screen and publishes the stop message.
                finishDisplayingAlarm()
            }
        })
    }

    /**
     * Throws IllegalStateException when the fragment in main_nav_host is not a NavHostFragment.
     */
    private fun getNavController(): NavController {
        val host = supportFragmentManager.findFragmentById(R.id.main_nav_host)

        if (host !is NavHostFragment) {
            throw IllegalStateException("Activity $this does not have a NavHostFragment")
        }
        return host.navController
    }

    private fun anabelWindowsFlags() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
    }

    private fun setupNavController() {
        // The default of -1 keeps alarmId non-null, so ID_ALARM is put into the bundle, even as -1
        // when the extra was missing.
        val bundle = Bundle().apply {
            alarmId?.let {
                putInt(ID_ALARM, it)
            }
        }

        navOptionFade = NavOptions.Builder()
            .setEnterAnim(R.anim.fade_in)
            .setExitAnim(R.anim.fade_out)
            .setPopEnterAnim(R.anim.fade_in)
            .setPopExitAnim(R.anim.fade_out)
            .build()

        navController = getNavController()
        // The bundle becomes the arguments of the graph's start destination.
        navController.setGraph(
            R.navigation.nav_notification,
            bundle
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * The alarm rings again at timeExactly. Example: timeRepeat 10, timeExactly 480, so timeEnd is
     * 470. At 07:58:20 currentMinutes is 478, so 600 - 480 - 20 = 100 seconds. Before 07:50 it
     * would be 600 minus the seconds.
     */
    private fun snoozeAlarm() {
        // The calendar is read once, so the minutes and seconds below come from the same instant.
        val calendar = Calendar.getInstance()
        // Minutes since midnight, on the same scale as timeExactly.
        val currentMinutes = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]

        // Until the alarm has loaded there is nothing to snooze, and the screen stays.
        val timeEnd = (allAlarmElement ?: return).alarmEntity.timeExactly - getSharedConfig(this).timeRepeat

        if (currentMinutes > timeEnd) {
           val snoozeTime =  getSharedConfig(this).timeRepeat * 60 - (currentMinutes-timeEnd) * 60 - calendar.get(Calendar.SECOND)
            setupAlarmClock(this, allAlarmElement!!,snoozeTime )
        } else {
            val snooze =  getSharedConfig(this).timeRepeat * 60
            setupAlarmClock(
                this,
                allAlarmElement!!,
                snooze -  calendar.get(Calendar.SECOND)
            )
        }
        // finish does not end this method, so the stop message, the service stop and the
        // notification cleanup below still run.
        finish()
        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        stopService(Intent(this, AlarmRingtoneService::class.java))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager(this).cancelAll()
        }
    }

    /**
     * Restores timeExactly from timeAlarm through convertStringToMinutes, which undoes any shift
     * from snoozing, and clears snoozeTime before saving and rescheduling.
     */
    private fun finishDisplayingAlarm() {
        allAlarmElement?.let {
            allAlarmElement!!.alarmEntity.timeExactly =
                convertStringToMinutes(allAlarmElement!!.alarmEntity.timeAlarm)
            allAlarmElement!!.alarmEntity.snoozeTime = 0

            defaultViewModel.updateAlarm(allAlarmElement!!)

            schedulerAlarm(this, allAlarmElement!!, false)
        }

        // Runs even when the alarm never loaded.
        finish()

        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager(this).cancelAll()
        }

    }

    /**
     * Uses a plain startService call, not a foreground start.
     */
    private fun startService() {
        Intent(this, PlayRingtoneService::class.java).also {
            startService(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Back and Home keys snooze the alarm
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back and Home take the same path; any other key goes straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            snoozeAlarm()
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            snoozeAlarm()
        }
        // The key still reaches super, after snoozeAlarm has called finish once the alarm loaded.
        return super.onKeyDown(keyCode, event)
    }

}
