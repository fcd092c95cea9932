/*
 * Screen for creating or editing one alarm, driven by AddAlarmViewModel LiveData. onCreate starts
 * PlayRingtoneService if it is not running, reads the alarm id, injects dependencies and calls
 * dataReceive, which registers observers and asks for the alarm. The loaded alarm sets the title
 * and triggers a ringtone lookup, and that result fills the widgets. Saving copies widget values
 * back into allAlarmElement and asks for alarms at the same time. That answer decides between
 * refusing, creating and updating, and the stored id then leads to scheduling and to a rating
 * dialog, an interstitial ad or closing the screen. onResume listens on RxBus for ringtone picks
 * and photo permission requests.
 */
package com.beltetec.netvietalarm.ui.addAlarm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.isMyServiceRunning
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.helper.toast
import com.beltetec.netvietalarm.service.PlayRingtoneService
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.addAlarm.viewmodel.AddAlarmViewModel
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.dialog.RatingExitDialog
import com.beltetec.netvietalarm.ui.wigget.CustomTextView
import com.beltetec.netvietalarm.ui.wigget.WidgetNote
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.android.AndroidInjection
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_add_alarm.*
import java.io.File
import javax.inject.Inject

/**
 * Intent extra key; getInstance and onCreate write the same string out literally.
 */
const val ALARM_ID = "alarm_id"

class AddAlarmActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen rather than returning an instance, passing alarmId as the extra that
         * onCreate reads.
         */
        fun getInstance(alarmId: Int, context: Context) {
            val i = Intent(context, AddAlarmActivity::class.java)
            i.putExtra("alarm_id", alarmId)
            context.startActivity(i)
        }
    }

    /**
     * Null until alarmLiveData first emits; until then the save button does nothing.
     */
    var allAlarmElement: AllAlarmElement? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var rxPermissions: RxPermissions

    /**
     * At save time this is compared with the id of an alarm at the same time, and with -1, to
     * choose between create and update.
     */
    private var settingId = -1
    private var startTime = ""
    private var defaultLink = ""

    private lateinit var alarmViewMode: AddAlarmViewModel

    /**
     * The !! requires createAdmobSetAlarm to have filled AdmobManager.adSetAlarm.
     */
    override fun loadAdmobConfig() {
        admobManager.createAdmobSetAlarm()
        mInterstitialAdmob = AdmobManager.adSetAlarm!!
    }

    override fun loadFbConfig() {
        fbManager.createAdmobSetAlarm()
        mInterstitialFb = FbManager.adSetAlarm!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isMyServiceRunning(PlayRingtoneService::class.java)) {
            startService(Intent(this, PlayRingtoneService::class.java))
        }
        settingId = intent.getIntExtra("alarm_id", 0)
        // Injection has to come before dataReceive, which builds the view model from
        // viewModelFactory.
        AndroidInjection.inject(this)
        rxPermissions = RxPermissions(this)
        dataReceive()

        btn_set_alarm.setOnClickListener {
            if (allAlarmElement != null) {
                // An empty name blocks saving: the note widget shows its error and the scroll view
                // moves to it.
                if (wg_big_toolbar.getNameAlarm().isEmpty()) {
                    wg_big_toolbar.findViewById<WidgetNote>(R.id.widgetNote).setError()
                    scroll_view.smoothScrollTo(0, wg_big_toolbar.findViewById<WidgetNote>(R.id.widgetNote).top)
                } else {
                    allAlarmElement?.apply {
                        alarmEntity.name = wg_big_toolbar.getNameAlarm()
                        alarmEntity.timeAlarm = wg_alarm_clock.getAlarmStatus()
                        // timeExactly is the chosen time converted to minutes, the form
                        // SnoozeService compares against.
                        alarmEntity.timeExactly = convertStringToMinutes(wg_alarm_clock.getAlarmStatus())
                        alarmEntity.isActive = true
                        alarmShutDown = wg_turn_off.getAlarmShutdown()
                        alarmEntity.typeShutdown = wg_turn_off.typeTurnOff
                        alarmEntity.repeat = wg_repeat_day.getDayChecked()
                        alarmReminder = wg_reminder_alarm.getAlarmReminder()
                    }
                    // Saving continues in the listAlarm observer once the alarms at this time are
                    // returned.
                    alarmViewMode.getAllAlarmByTime(allAlarmElement!!.alarmEntity.timeAlarm)
                }
            }
        }
    }

    private fun dataReceive() {
        Logger.printDebug("alarmViewMode ===dataReceive")
        alarmViewMode = ViewModelProvider(this, viewModelFactory).get(AddAlarmViewModel::class.java)
        alarmViewMode.getAlarm(settingId, startTime)
        // update UI
        alarmViewMode.ringtoneLiveData.observe(this, Observer {
            allAlarmElement?.apply {
                wg_big_toolbar.applyData(alarmEntity.name)
                wg_alarm_clock.applyData(alarmEntity.timeAlarm)
                wg_repeat_day.applyData(alarmEntity.repeat)
                wg_reminder_alarm.applyData(it, alarmReminder)
                wg_turn_off.applyData(alarmEntity.typeShutdown, alarmShutDown)
            }
        })

        alarmViewMode.alarmLiveData.observe(this, Observer {
            Logger.printDebug("alarmViewMode ===getAlarmData ===$it")
            allAlarmElement = it
            // A null id means the alarm is not stored yet, so the title reads as a new alarm.
            if (allAlarmElement!!.alarmEntity.id != null) {
                wg_big_toolbar.findViewById<CustomTextView>(R.id.tv_title).text = getString(R.string.edit_alarm)
            } else {
                wg_big_toolbar.findViewById<CustomTextView>(R.id.tv_title).text = getString(R.string.new_alarm)
            }
            defaultLink = allAlarmElement!!.alarmReminder.ringtone
            alarmViewMode.getRingtone(this, defaultLink)
        })

        alarmViewMode.listAlarm.observe(this, Observer { t ->
            if (t.isNotEmpty()){
                if (t[0].alarmEntity.id == null || t[0].alarmEntity.id != settingId){
                    toast("Alarm already added !!!")
                } else {
                    alarmViewMode.updateAlarm(allAlarmElement!!)
                    firebaseAnalytics.logEvent("turn_off_alarm_type_"+wg_turn_off.typeTurnOff.name, null)
                    firebaseAnalytics.logEvent("click_set_alarm", null)
                }
            } else {
                // No alarm exists at this time: -1 means a new alarm, and any other id means an
                // edit.
                if (settingId == -1) {
                    alarmViewMode.createAlarm(allAlarmElement!!)
                }else {
                    alarmViewMode.updateAlarm(allAlarmElement!!)
                }
                firebaseAnalytics.logEvent("turn_off_alarm_type_"+wg_turn_off.typeTurnOff.name, null)
                firebaseAnalytics.logEvent("click_set_alarm", null)
            }
        })

        alarmViewMode.dbIdLiveData.observe(this, Observer {
            // The stored id is copied into the entity, reminder and shutdown ids so all three
            // share it before the alarm is scheduled.
            allAlarmElement?.let { ele ->
                ele.alarmEntity.id = it
                ele.alarmEntity.reminderId = it
                ele.alarmEntity.shutdownId = it
                ele.alarmReminder.id = it
                ele.alarmShutDown.shutDownId = it
            }
            schedulerAlarm(allAlarmElement!!, true)

            val config = getSharedConfig()
            // With rating on, the dialog appears when ratingCount is a multiple of 4 (0, 4, 8);
            // otherwise the screen closes and the count grows by one, so the count only grows on
            // that path.
            if (config.ratingState) {
                if (config.ratingCount % 4 == 0) {
                    RatingExitDialog(this, firebaseAnalytics) { finish() }
                }else {
                    this@AddAlarmActivity.finish()
                    config.ratingCount = config.ratingCount + 1
                }
            } else {
                // With rating off, the interstitial of the chosen network is shown if it is
                // loaded; otherwise the screen closes at once.
                if (isAdmob){
                    if (mInterstitialAdmob.isLoaded) {
                        mInterstitialAdmob.show()
                    } else {
                        finish()
                    }
                }else{
                    if (mInterstitialFb.isAdLoaded) {
                        mInterstitialFb.show()
                    } else {
                        finish()
                    }
                }
            }
        })
    }

    override fun adsSetAlarmClose() {
        this@AddAlarmActivity.finish()
    }

    override fun onResume() {
        super.onResume()
        // ringtone picked for the reminder
        RxBus.subscribe(RxBus.NOTE_RINGTONE_SELECT, this, Consumer<Any> {
            // Events under NOTE_RINGTONE_SELECT carry a RingtoneEntity; any other type throws on this cast.
            val entity = it as RingtoneEntity
            wg_reminder_alarm.ringtoneName(entity)
            Logger.printDebug("NOTE_RINGTONE_SELECT add Alarm -----$it")
        })

        // request camera and storage permissions when asked
        RxBus.subscribe(RxBus.GRAND_PERMISSION_TAKE_PHOTO, this, Consumer<Any> {
            // The event payload must be a Boolean; only true starts the permission request.
            val b = it as Boolean
            if (b){
                rxPermissions.request(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .subscribe(object : io.reactivex.rxjava3.functions.Consumer<Boolean> {
                        override fun accept(t: Boolean?) {
                            // RxPermissions emits true only when every requested permission is
                            // granted.
                            if (t!!) {
                                getListMomentImageFromStorage()
                            } else {
                                onPermissionDenied()
                            }
                        }
                    })
            }
        })
    }

    /**
     * Returns bare file names in that folder; File.list gives null when the folder is missing or
     * unreadable, which yields an empty list.
     */
    fun getListMomentImageFromStorage(): List<String> {
        val list = ArrayList<String>()
        File("/sdcard/SampleVendor/moment").list()?.forEach {
            list.add(it)
        }
        return list
    }

    /**
     * Any denied permission closes the whole screen after the toast.
     */
    fun onPermissionDenied() {
        toast(getString(R.string.permission_denied))
        finish()
    }

    override fun provideLayoutResource(): Int {
        return R.layout.activity_add_alarm
    }
}
