package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.data.model.HomeTimeEntity
import kotlinx.android.synthetic.main.home_top_layout.view.*

class WidgetHomeTime @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    init {
        LayoutInflater.from(context).inflate(R.layout.home_top_layout, this)
    }

    // Expects time to end in a two-character suffix and to be at least 2 characters long; shorter
    // input makes the substring calls throw.
    fun setTime(timeEntity: HomeTimeEntity) {
        // Drops the last two characters, e.g. "10:30AM" gives "10:30".
        val time = timeEntity.time.substring(0, timeEntity.time.length - 2)
        tv_home_day.text = timeEntity.day
        tv_home_time.text = time
        tv_home_dayornight.text = timeEntity.time.substring(time.length, timeEntity.time.length)
    }
}
