/*
 * Lets the user pick a repeat interval and a snooze length, stores the choice in the shared config
 * and shows it as a label. Each row opens a SettingDialog built from a list with the current value
 * pre-checked. The dialog returns the picked index, which is mapped to a number, written through
 * getSharedConfig and read back to refresh the label. The back image closes the screen.
 */
package com.beltetec.netvietalarm.ui.setting

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.loadAdBanner
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.setting.dialog.SettingDialog
import com.beltetec.netvietalarm.ui.setting.model.SettingEntity

class SettingActivity : BaseActivity() {
    override fun provideLayoutResource(): Int {
        return R.layout.activity_setting
    }

    override fun loadAdmobConfig() {
    }

    override fun loadFbConfig() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAdBanner(this, findViewById<RelativeLayout>(R.id.rl_adView_setting), firebaseAnalytics)
        initRepeat()
        initSnooze()
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
    }

    private fun initRepeat() {
        findViewById<TextView>(R.id.tv_repeat_time).text =
            getSharedConfig(this).timeRepeat.toString() + " minutes"
        findViewById<LinearLayout>(R.id.ln_repeat).setOnClickListener {
            // The dialog index follows the order of initRepeatSetting: 0 is 5 minutes, 2 is 20 and
            // 4 is 60. An index outside 0..4 leaves the stored value unchanged, and the label is
            // reread either way.
            SettingDialog(this, initRepeatSetting()) {
                when (it) {
                    0 -> getSharedConfig(this).timeRepeat = 5
                    1 -> getSharedConfig(this).timeRepeat = 10
                    2 -> getSharedConfig(this).timeRepeat = 20
                    3 -> getSharedConfig(this).timeRepeat = 30
                    4 -> getSharedConfig(this).timeRepeat = 60
                }
                findViewById<TextView>(R.id.tv_repeat_time).text =
                    getSharedConfig(this).timeRepeat.toString() + " minutes"
            }
        }
    }

    private fun initSnooze() {
        findViewById<TextView>(R.id.tv_snooze_time).text =
            getSharedConfig(this).snoozeTime.toString() + " seconds"
        findViewById<LinearLayout>(R.id.ln_snooze).setOnClickListener {
            // Same index rule against initSnoozeSetting: 0 is 20 seconds and 4 is 55; reordering
            // either list without this when would store the wrong number.
            SettingDialog(this, initSnoozeSetting()) {
                when (it) {
                    0 -> getSharedConfig(this).snoozeTime = 20
                    1 -> getSharedConfig(this).snoozeTime = 30
                    2 -> getSharedConfig(this).snoozeTime = 40
                    3 -> getSharedConfig(this).snoozeTime = 50
                    4 -> getSharedConfig(this).snoozeTime = 55
                }
                findViewById<TextView>(R.id.tv_snooze_time).text =
                    getSharedConfig(this).snoozeTime.toString() + " seconds"
            }
        }
    }

    /**
     * The options must stay in the order of the when in initRepeat. The current value is checked
     * by substring match on the title, so a stored 30 checks "30 minutes"; a value not in the list
     * checks nothing unless its digits occur inside another title.
     */
    private fun initRepeatSetting(): MutableList<SettingEntity> {
        val arr = mutableListOf<SettingEntity>()
        arr.add(SettingEntity("5 minutes", false))
        arr.add(SettingEntity("10 minutes", false))
        arr.add(SettingEntity("20 minutes", false))
        arr.add(SettingEntity("30 minutes", false))
        arr.add(SettingEntity("60 minutes", false))
        val time = getSharedConfig(this).timeRepeat
        arr.forEach {
            if (it.title.contains(time.toString())) {
                it.checked = true
            }
        }
        return arr
    }

    /**
     * Uses the same substring check as initRepeatSetting; a stored 50 checks only "50 seconds",
     * since "55 seconds" does not contain "50".
     */
    private fun initSnoozeSetting(): MutableList<SettingEntity> {
        val arr = mutableListOf<SettingEntity>()
        arr.add(SettingEntity("20 seconds", false))
        arr.add(SettingEntity("30 seconds", false))
        arr.add(SettingEntity("40 seconds", false))
        arr.add(SettingEntity("50 seconds", false))
        arr.add(SettingEntity("55 seconds", false))
        val time = getSharedConfig(this).snoozeTime
        arr.forEach {
            if (it.title.contains(time.toString())) {
                it.checked = true
            }
        }
        return arr
    }
}
