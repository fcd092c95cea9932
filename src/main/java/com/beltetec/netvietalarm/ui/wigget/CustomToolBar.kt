/*
 * Toolbar that inflates its own layout and turns taps on its menu and save icons into RxBus
 * events. Each event has its own key, so subscribers elsewhere react without holding a reference
 * to this view.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus

class CustomToolBar : Toolbar {
    @SuppressLint("InflateParams")
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.custom_tool_bar, this)
        initView()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.ic_menu).setOnClickListener {
            // The payload is an empty string, so subscribers learn only which key fired. The save
            // icon below follows the same pattern.
            RxBus.publish(RxBus.TOOL_BAR_MENU_CLICK, "")
        }
        findViewById<AppCompatImageView>(R.id.ic_save).setOnClickListener {
            RxBus.publish(RxBus.TOOL_BAR_SAVE_CLICK, "")
        }
    }
}
