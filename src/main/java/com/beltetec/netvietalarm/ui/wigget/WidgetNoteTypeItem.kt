/*
 * A selectable event-type tile made of an icon and a label. When the tile is inflated from XML,
 * the icon and text come from its styled attributes and it starts greyed out. setActive switches
 * both the label colour and the icon tint between a caller-supplied colour and the colorInactive
 * resource.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.beltetec.netvietalarm.R

class WidgetNoteTypeItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last colour passed to setActive, 0 until then; active reads it.
     */
    private var activeColor = 0

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.custom_event_item, this)
        // Only XML inflation fills the icon and text and applies the inactive look. A tile built
        // in code keeps the layout's defaults until setActive is called.
        if (attrs != null) {
            val attribute = context.obtainStyledAttributes(attrs, R.styleable.WidgetNoteTypeItem)
            // Falls back to ic_bird_day when the first styleable attribute is absent.
            val resId = attribute.getResourceId(0, R.drawable.ic_bird_day)
            // May be null when the second attribute is absent, leaving the label empty.
            val textContent = attribute.getString(1)
            findViewById<AppCompatImageView>(R.id.ic_type).setImageResource(resId)
            findViewById<CustomTextView>(R.id.tv_event_name).text = textContent
            inActive()
        }
    }

    private fun active() {
        findViewById<CustomTextView>(R.id.tv_event_name).setTextColor(activeColor)
        // SRC_IN recolours only the icon's opaque pixels, so the shape is kept but drawn entirely
        // in activeColor.
        findViewById<AppCompatImageView>(R.id.ic_type).setColorFilter(activeColor, PorterDuff.Mode.SRC_IN)
    }

    private fun inActive() {
        findViewById<CustomTextView>(R.id.tv_event_name).setTextColor(
            ContextCompat.getColor(
                context, R.color.colorInactive
            )
        )
        findViewById<AppCompatImageView>(R.id.ic_type).setColorFilter(
            ContextCompat.getColor(
                context, R.color.colorInactive
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Stores the colour even when isActive is false, so it is in place the next time the tile is
     * activated.
     */
    fun setActive(@ColorInt activeColor: Int, isActive: Boolean) {
        this.activeColor = activeColor
        if (isActive) active()
        else inActive()
    }
}
