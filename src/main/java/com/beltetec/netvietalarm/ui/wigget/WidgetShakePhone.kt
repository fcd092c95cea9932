/*
 * Edits the shake-to-dismiss settings of an AlarmShutDown. A spinner picks a repeat count from 1
 * to 5, and a seek bar picks one of five difficulty levels. applyData must be called with the
 * object to edit; it sets the controls from that object, and their listeners write changes
 * straight back into the same instance. Until then the listeners change nothing. getReminderShake
 * hands back the edited instance.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Spinner
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants.LEVEL_SHUTDOWN
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.ui.addAlarm.adapter.DropDownAdapter

class WidgetShakePhone @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val mDropDownMath: DropDownAdapter
    /**
     * The object edited in place. It is null until applyData runs, and getReminderShake requires
     * it to be non-null.
     */
    private var mAlarmShutDown: AlarmShutDown? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_shake_phone, this)
        mDropDownMath = DropDownAdapter(context, listDropDown())
        initSpinner()
        initSeekbar()
    }

    private fun initSpinner() {
        findViewById<Spinner>(R.id.spinner_shake).adapter = mDropDownMath
        findViewById<Spinner>(R.id.spinner_shake)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Spinner positions 0 to 4 show "1" to "5", so position 2 stores a timeRepeat of
                // 3.
                mAlarmShutDown?.timeRepeat = position + 1
            }
        }
    }

    private fun initSeekbar() {
        findViewById<SeekBar>(R.id.seekbar_shake).setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Nothing is written while no object is set. Bands are checked in order,
                        // so shared edges go to the lower band: 20 is VERY_EASY, 40 is EASY, 60 is
                        // MEDIUM, 80 is HARD, and only values above 80 reach VERY_HARD.
                        mAlarmShutDown?.let {mAlarm ->
                            when(progress){
                                in 0..20 ->{
                                    mAlarm.levelShutdown = LEVEL_SHUTDOWN.VERY_EASY
                                }
                                in 20..40 -> {
                                    mAlarm.levelShutdown = LEVEL_SHUTDOWN.EASY
                                }

                                in 40..60 -> {
                                    mAlarm.levelShutdown = LEVEL_SHUTDOWN.MEDIUM
                                }

                                in 60..80 -> {
                                    mAlarm.levelShutdown = LEVEL_SHUTDOWN.HARD
                                }

                                else ->{
                                    mAlarm.levelShutdown = LEVEL_SHUTDOWN.VERY_HARD
                                }
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                }
        )
    }

    fun applyData(alarmShutDown: AlarmShutDown){
        // Stored first so that the listener callbacks fired by the progress and selection changes
        // below write into this object.
        this.mAlarmShutDown = alarmShutDown

        when (alarmShutDown.levelShutdown) {
            LEVEL_SHUTDOWN.VERY_EASY -> {
                // Each level maps to the middle of its band (10, 30, 50, 70 or 90), so the
                // seek-bar callback maps it back to the same level rather than shifting it.
                findViewById<SeekBar>(R.id.seekbar_shake).progress = 10
            }

            LEVEL_SHUTDOWN.EASY -> {
                findViewById<SeekBar>(R.id.seekbar_shake).progress = 30
            }

            LEVEL_SHUTDOWN.MEDIUM -> {
                findViewById<SeekBar>(R.id.seekbar_shake).progress = 50
            }

            LEVEL_SHUTDOWN.HARD -> {
                findViewById<SeekBar>(R.id.seekbar_shake).progress = 70
            }

            LEVEL_SHUTDOWN.VERY_HARD -> {
                findViewById<SeekBar>(R.id.seekbar_shake).progress = 90
            }
        }
        // The inverse of the spinner listener: a timeRepeat of 3 selects position 2. Values are
        // expected to be 1 to 5 to match the five entries.
        findViewById<Spinner>(R.id.spinner_shake).setSelection(alarmShutDown.timeRepeat - 1)
    }

    fun getReminderShake(): AlarmShutDown {
        return mAlarmShutDown!!
    }

    private fun listDropDown(): Array<String> {
        return arrayOf("1", "2", "3", "4", "5")
    }
}
