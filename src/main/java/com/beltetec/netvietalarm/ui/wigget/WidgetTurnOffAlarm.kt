/*
 * A custom view for picking how an alarm is turned off. A four-entry spinner chooses the method,
 * and the matching settings panel is shown. applyData loads a stored type and AlarmShutDown, shows
 * the panel for that type and records the spinner index. It then wires the spinner, and from then
 * on each selection goes through includeLayout, which swaps panels and updates typeTurnOff.
 * getAlarmShutdown reads the result back, taking fresh values from the math or shake panel when
 * one of those is active.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants.LEVEL_SHUTDOWN
import com.beltetec.netvietalarm.app.Constants.TYPE_SHUTDOWN
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.helper.beGone
import com.beltetec.netvietalarm.helper.beVisible
import com.beltetec.netvietalarm.ui.addAlarm.adapter.DropDownEntity
import com.beltetec.netvietalarm.ui.addAlarm.adapter.DropDownImageAdapter
import kotlinx.android.synthetic.main.custom_turn_off_alarm.view.*

class WidgetTurnOffAlarm @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    // Stays null until applyData or the first spinner selection sets it; getAlarmShutdown asserts
    // it non-null.
    private var mAlarmShutDown: AlarmShutDown? = null
    // Built once in init from listDropDown, so that list's order fixes the positions used by
    // includeLayout and applyData.
    private var mDropDownTurnOff: DropDownImageAdapter
    // Starts as SOLVING_MATH and follows the visible panel; getAlarmShutdown uses it to decide
    // which panel to read.
    var typeTurnOff : TYPE_SHUTDOWN
    // Spinner index for typeTurnOff: 0 math, 1 shake, 2 photo, 3 default.
    var positionSelected: Int = 0
    init {
        // Inflating with this view as root must come before any synthetic reference such as
        // spinner_turn_off is used.
        LayoutInflater.from(context).inflate(R.layout.custom_turn_off_alarm, this)
        mDropDownTurnOff = DropDownImageAdapter(context, listDropDown())
        typeTurnOff = TYPE_SHUTDOWN.SOLVING_MATH
    }

    private fun initSpinner() {
        spinner_turn_off.adapter = mDropDownTurnOff
        // The index comes from applyData; for example, SHAKE_PHONE selects entry 1.
        spinner_turn_off.setSelection(positionSelected)
        spinner_turn_off
                ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // position indexes the listDropDown entries, so reordering that list changes which
                // panel each entry opens.
                includeLayout(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
    private fun includeLayout(position: Int){
        // A selection made before applyData gets a default AlarmShutDown, so the math and shake
        // panels still have data to show.
        if (mAlarmShutDown == null){
            mAlarmShutDown = AlarmShutDown(null, 0, LEVEL_SHUTDOWN.VERY_EASY)
        }
        when (position) {
            0 -> {
                wg_solving_math.beVisible()
                wg_shake_phone.beGone()
                wg_take_photo.beGone()
                wg_default.beGone()
                wg_solving_math.applyData(mAlarmShutDown!!)
                typeTurnOff = TYPE_SHUTDOWN.SOLVING_MATH
            }
            1 -> {
                wg_solving_math.beGone()
                wg_shake_phone.beVisible()
                wg_take_photo.beGone()
                wg_default.beGone()
                wg_shake_phone.applyData(mAlarmShutDown!!)
                typeTurnOff = TYPE_SHUTDOWN.SHAKE_PHONE
            }
            // The photo and default panels get no data here; only the visible panel and the type
            // change.
            2 -> {
                // broadcast event 6000 when the photo option is chosen
                RxBus.publish(RxBus.GRAND_PERMISSION_TAKE_PHOTO, true)
                wg_solving_math.beGone()
                wg_shake_phone.beGone()
                wg_take_photo.beVisible()
                wg_default.beGone()
                typeTurnOff = TYPE_SHUTDOWN.TAKE_PICTURE
            }
            3 -> {
                wg_solving_math.beGone()
                wg_shake_phone.beGone()
                wg_take_photo.beGone()
                wg_default.beVisible()
                typeTurnOff = TYPE_SHUTDOWN.DEFAULT
            }
        }
    }

    // Entry order must match the position cases in includeLayout and the positionSelected values
    // in applyData.
    private fun listDropDown(): List<DropDownEntity> {
        return ArrayList<DropDownEntity>().apply {
            add(DropDownEntity("Solving Math", R.drawable.ic_solving_math))
            add(DropDownEntity("Shake the Phone", R.drawable.ic_shake_phone))
            add(DropDownEntity("Take a Photo", R.drawable.ic_take_photo))
            add(DropDownEntity("Default", R.drawable.ic_alarm_default))
        }
    }

    // Only the math and shake panels receive alarmShutDown. The other two types only switch
    // visibility and set positionSelected.
    fun applyData(typeShutdown: TYPE_SHUTDOWN, alarmShutDown: AlarmShutDown) {
        typeTurnOff = typeShutdown
        mAlarmShutDown = alarmShutDown
        when (typeShutdown) {
            TYPE_SHUTDOWN.SOLVING_MATH -> {
                wg_solving_math.beVisible()
                wg_shake_phone.beGone()
                wg_take_photo.beGone()
                wg_default.beGone()
                wg_solving_math.applyData(alarmShutDown)
                positionSelected = 0
            }
            TYPE_SHUTDOWN.SHAKE_PHONE -> {
                wg_solving_math.beGone()
                wg_shake_phone.beVisible()
                wg_take_photo.beGone()
                wg_default.beGone()
                wg_shake_phone.applyData(alarmShutDown)
                positionSelected = 1
            }
            TYPE_SHUTDOWN.TAKE_PICTURE -> {
                wg_solving_math.beGone()
                wg_shake_phone.beGone()
                wg_take_photo.beVisible()
                wg_default.beGone()
                positionSelected = 2
            }
            TYPE_SHUTDOWN.DEFAULT -> {
                wg_solving_math.beGone()
                wg_shake_phone.beGone()
                wg_take_photo.beGone()
                wg_default.beVisible()
                positionSelected = 3
            }
        }
        // Runs last so that setSelection uses the positionSelected just computed above.
        initSpinner()
    }

    // For math and shake, the result is rebuilt from the panel's current inputs. For photo and
    // default, the stored AlarmShutDown is returned unchanged.
    fun getAlarmShutdown(): AlarmShutDown {
        when (typeTurnOff) {
            TYPE_SHUTDOWN.SOLVING_MATH -> {
                mAlarmShutDown = wg_solving_math.getReminderMath()
            }
            TYPE_SHUTDOWN.SHAKE_PHONE -> {
                mAlarmShutDown = wg_shake_phone.getReminderShake()
            }
        }
        return mAlarmShutDown!!
    }


}
