/*
 * Binds one repeat option row. applyData stores the entity, checks the box when the option is
 * active and tints the box with the given color. It colors the name with that color only when the
 * option is active. A click publishes the stored entity on the repeat-select channel.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.app.utils.AppUtils
import com.beltetec.netvietalarm.data.model.RepeatEntity
import kotlinx.android.synthetic.main.item_ringtone.view.*

class WidgetItemRepeatType @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    // This is set only in applyData, so a click before the first applyData throws
    // UninitializedPropertyAccessException.
    private lateinit var repeatEntity: RepeatEntity
    init {
        LayoutInflater.from(context).inflate(R.layout.item_ringtone, this)
        // The field is read when the click happens, not when the listener is created, so the
        // entity sent is the one bound last.
        setOnClickListener {
            RxBus.publish(RxBus.NOTE_REPEAT_SELECT, repeatEntity)
        }
    }

    fun applyData(repeat: RepeatEntity, color: Int) {
        repeatEntity = repeat
        cb_ringtone.isChecked = repeat.active
        tv_ringtone_name.text = repeat.name
        AppUtils.changeColorRadio(color, cb_ringtone)
        if (repeat.active){
            tv_ringtone_name.setTextColor(color)
        } else {
            tv_ringtone_name.setTextColor(ContextCompat.getColor(context, R.color.colorEditText))
        }
    }
}
