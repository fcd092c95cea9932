/*
 * Builds a filled rectangle drawable with 16dp rounded corners, converted to pixels for the given
 * context, from a color given either as an Int or as a color string.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.beltetec.netvietalarm.app.utils.AndroidUtils

class ButtonBorderBackground : GradientDrawable {

    private lateinit var context: Context
    private lateinit var color: Any

    constructor() : super()

    constructor(color: String, context: Context) : this() {
        this.color = color
        this.context = context
        initView()
    }

    constructor(color: Int, context: Context) : this() {
        this.color = color
        this.context = context
        initView()
    }

    private fun initView() {
        if (color is String) {
            // A String is parsed once and replaced by its Int value, so color always holds an Int
            // from here on. A malformed string makes Color.parseColor throw.
            color = Color.parseColor(color as String)
        }
        setColor(color as Int)
        shape = RECTANGLE
        cornerRadius = AndroidUtils.convertDpToPx(context, 16.0).toFloat()
    }
}
