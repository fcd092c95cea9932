/*
 * Inflates the location row and starts MapActivity when its rl_location area is tapped. The view
 * keeps no state, and it starts the screen without asking for a result.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.addnote.MapActivity
import kotlinx.android.synthetic.main.custom_location.view.*

class WidgetLocation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_location, this)
        rl_location.setOnClickListener {
            context.startActivity(Intent(context, MapActivity::class.java))
        }
    }
}
