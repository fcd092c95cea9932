/*
 * Inflates the custom_event_type layout into a FrameLayout and adds no behaviour, state or
 * listeners of its own.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R

class WidgetHomeEventType @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_event_type, this)
    }
}
