/*
 * Toolbar with a back button and a WidgetNote that holds the alarm name. Once the note widget has
 * been measured, a white background view is resized to half of its height. getNameAlarm and
 * applyData only pass through to that WidgetNote. On detach the view is unregistered from RxBus.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.helper.onInitialized

class CustomBigToolbar : ConstraintLayout {
    @SuppressLint("InflateParams")
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
            LayoutInflater.from(context).inflate(R.layout.custom_big_toolbar, this)
            initView()
        }
    /**
     * Stays 0 until the onInitialized callback reads the measured height.
     */
    private var heightWidgetNote: Int = 0

    private fun initView() {
        findViewById<WidgetNote>(R.id.widgetNote).changeTittle("Name")
        findViewById<WidgetNote>(R.id.widgetNote).onInitialized{
            heightWidgetNote = findViewById<WidgetNote>(R.id.widgetNote).height
            val marginParams: ViewGroup.LayoutParams = findViewById<View>(R.id.view_white_big_toolbar).layoutParams
            // For example, a note 201 px tall gives a white view 100 px tall, because integer
            // division drops the remainder.
            marginParams.height = (heightWidgetNote / 2)
            findViewById<View>(R.id.view_white_big_toolbar).layoutParams = marginParams
        }
        // The cast needs the view's context to be an Activity; any other context throws
        // ClassCastException on click.
        findViewById<ImageView>(R.id.img_back).setOnClickListener { (context as Activity).onBackPressed() }
    }

    fun getNameAlarm(): String {
        return findViewById<WidgetNote>(R.id.widgetNote).getNote()
    }

    fun applyData(name : String) {
        findViewById<WidgetNote>(R.id.widgetNote).applyData(name)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxBus.unregister(this)
    }
}
