/*
 * Compound view that only inflates the custom_take_photo layout into itself, with no state or
 * listeners.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.beltetec.netvietalarm.R

class WidgetTakePhoto @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr){
    init {
        // Passing this as root attaches the layout's views as children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.custom_take_photo, this)
    }
}
