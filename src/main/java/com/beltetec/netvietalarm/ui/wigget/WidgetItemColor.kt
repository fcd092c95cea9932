/*
 * Shows one color choice as a circular swatch. applyData tints the icon with the entity's color
 * and sets a white oval background whose 1dp ring uses that color when the entity is selected, or
 * is transparent otherwise. Tapping the view publishes the color string on the RxBus color-select
 * channel.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.app.utils.AndroidUtils
import com.beltetec.netvietalarm.data.model.ColorEntity
import kotlinx.android.synthetic.main.item_color.view.*

class WidgetItemColor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    init {
        LayoutInflater.from(context).inflate(R.layout.item_color, this)
    }

    fun applyData(color: ColorEntity, position: Int) {
        if (color.selected) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // color.color must be a valid color string such as "#FF0000".
            setBackground(Color.parseColor(color.color))
        } else {
            setBackground(Color.TRANSPARENT)
        }
        iv_color.setColorFilter(Color.parseColor(color.color), PorterDuff.Mode.SRC_IN)
        // Each bind replaces the listener, so a reused view publishes only the color it was bound
        // to last.
        setOnClickListener {
            RxBus.publish(RxBus.NOTE_COLOR_SELECT, color.color)
        }
    }

    private fun setBackground(color: Int) {
        val gdDefault = GradientDrawable()
        gdDefault.setColor(Color.WHITE)
        gdDefault.shape = GradientDrawable.OVAL
        gdDefault.setStroke(AndroidUtils.convertDpToPx(context, 1.0), color)
        background = gdDefault
    }
}
