/*
 * A FrameLayout that inflates a filter-button layout and takes its label from the first attribute
 * of the FilterButton styleable. Callers switch it between an active look (white text on
 * bg_filter_active) and an inactive look through active().
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.beltetec.netvietalarm.R

import kotlinx.android.synthetic.main.widget_button_filter.view.*

class FilterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_button_filter, this)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        attrs?.let {
            // Index 0 is the first attribute declared in the FilterButton styleable. When the view
            // is built in code with no attrs, this block is skipped and the label keeps the
            // layout's own text. recycle() hands the TypedArray back, so it must come after the
            // last read.
            context.obtainStyledAttributes(it, R.styleable.FilterButton).apply {
                getString(0).apply {
                    tv_home_today.text = this
                }
                recycle()
            }
        }
    }

    /**
     * active button
     * @param isActive Boolean
     */
    fun active(isActive: Boolean) {
        if (isActive) {
            tv_home_today.setTextColor(Color.WHITE)
            background = ContextCompat.getDrawable(context, R.drawable.bg_filter_active)
        } else {
            tv_home_today.setTextColor(ContextCompat.getColor(context, R.color
                .colorTextBold))
            background = ContextCompat.getDrawable(context, R.drawable
                    .bg_filter_deactive)
        }
    }
}
