/*
 * Inflates the custom_defalt layout into a RelativeLayout with no further setup, so it is usable
 * from XML or code like any plain view.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.beltetec.netvietalarm.R

class WidgetDefault @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : RelativeLayout(context,
        attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_defalt, this)
    }
}
