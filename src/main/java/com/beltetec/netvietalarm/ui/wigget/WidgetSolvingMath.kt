/*
 * Custom view for picking a math challenge: a seekbar sets the difficulty and a spinner sets the
 * repeat count, both written into an AlarmShutDown. applyData must be called first. It stores the
 * model and positions both controls from it. Only after that do control changes edit the model and
 * swap the sample layout. getReminderMath hands back that same edited model.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.SeekBar

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants.LEVEL_SHUTDOWN
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.ui.addAlarm.adapter.DropDownAdapter
import kotlinx.android.synthetic.main.custom_solving_math.view.*

class WidgetSolvingMath @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Null until applyData; while null, spinner and seekbar changes edit nothing and swap no
    // layout.
    private var mAlarmShutDown: AlarmShutDown? = null
    private lateinit var mDropDownMath: DropDownAdapter

    init {
        // Must run before initSpinner and initSeekbar, since spinner_math and seekbar_math are
        // looked up in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.custom_solving_math, this)
        mDropDownMath = DropDownAdapter(context, listDropDown())
        initSpinner()
        initSeekbar()
    }


    private fun initSpinner() {
        spinner_math.adapter = mDropDownMath
        spinner_math?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Positions 0..4 of the five-entry list become repeat counts 1..5; picking "3" at
                // position 2 stores 3.
                mAlarmShutDown?.timeRepeat = position + 1
            }
        }
    }


    private fun initSeekbar(){
        seekbar_math.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                includeLayout(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    // Maps the seekbar progress to a difficulty level and shows its sample layout
    private fun includeLayout(progress: Int) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        mAlarmShutDown?.let {
            // Ranges share end points and when takes the first match, so 20 gives VERY_EASY, 40
            // EASY, 60 MEDIUM, 80 HARD, and above 80 VERY_HARD.
            val view = when (progress) {
                in 0..20 -> {
                    it.levelShutdown = LEVEL_SHUTDOWN.VERY_EASY
                    inflater.inflate(R.layout.layout_math_very_easy, null)
                }
                in 20..40 -> {
                    it.levelShutdown = LEVEL_SHUTDOWN.EASY
                    inflater.inflate(R.layout.layout_math_easy, null)
                }
                in 40..60 -> {
                    it.levelShutdown = LEVEL_SHUTDOWN.MEDIUM
                    inflater.inflate(R.layout.layout_math_medium, null)
                }
                in 60..80 -> {
                    it.levelShutdown = LEVEL_SHUTDOWN.HARD
                    inflater.inflate(R.layout.layout_math_hard, null)
                }
                else -> {
                    it.levelShutdown = LEVEL_SHUTDOWN.VERY_HARD
                    inflater.inflate(R.layout.layout_math_very_hard, null)
                }
            }
            // Clearing first keeps a single sample layout in the container.
            ln_math_type.removeAllViews()
            ln_math_type.addView(view)
        }
    }

    fun applyData(alarmShutDown: AlarmShutDown) {
        mAlarmShutDown = alarmShutDown
        when (alarmShutDown.levelShutdown) {
            LEVEL_SHUTDOWN.VERY_EASY -> {
                // Each level maps to the middle of its band, so includeLayout maps it back to the
                // same level; MEDIUM gives 50, inside 40..60.
                seekbar_math.progress = 10
            }
            LEVEL_SHUTDOWN.EASY -> {
                seekbar_math.progress = 30
            }
            LEVEL_SHUTDOWN.MEDIUM -> {
                seekbar_math.progress = 50
            }
            LEVEL_SHUTDOWN.HARD -> {
                seekbar_math.progress = 70
            }
            LEVEL_SHUTDOWN.VERY_HARD -> {
                seekbar_math.progress = 90
            }
        }
        // Called directly because the seekbar listener may not fire when progress already equals
        // the value set above.
        includeLayout(seekbar_math.progress)
        // Inverse of the spinner mapping: timeRepeat 1..5 selects position 0..4.
        spinner_math.setSelection(alarmShutDown.timeRepeat - 1)
    }

    fun getReminderMath(): AlarmShutDown {
        // Throws NullPointerException if applyData has not been called yet.
        return mAlarmShutDown!!
    }

    private fun listDropDown(): Array<String> {
        return arrayOf("1", "2", "3", "4", "5")
    }
}
