/*
 * A GridView that measures itself tall enough to fit all of its rows, then pins its layout height
 * to that measured size.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class CalendarGridView : GridView {


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context) : this(context, null, 0) {}


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MAX_VALUE shr 7 fits inside MeasureSpec's size bits. Combined with AT_MOST, it lets the
        // grid take its full content height instead of scrolling.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 7, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
        layoutParams.height = measuredHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }
}
