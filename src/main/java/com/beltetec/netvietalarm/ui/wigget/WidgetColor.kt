/*
 * A horizontal colour list whose selection arrives through the RxBus NOTE_COLOR_SELECT event.
 * initData appends the supplied entries and records the selected one. While the view is attached,
 * each bus event stores the chosen colour, flags the matching entries as selected and refreshes
 * the adapter. getColor returns the colour stored last.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.app.utils.MarginItemDecoration
import com.beltetec.netvietalarm.data.model.ColorEntity
import com.beltetec.netvietalarm.ui.addnote.adapter.ColorAdapter

import io.reactivex.functions.Consumer

import java.util.ArrayList

import kotlinx.android.synthetic.main.custom_color_list.view.*

/**
 * widget select color note
 */
class WidgetColor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val listColor = arrayListOf<ColorEntity>()
    private lateinit var colorAdapter: ColorAdapter
    // Read by getColor and written by initData or the bus handler.
    private var colorSelect: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_color_list, this)
        initView()
    }

    private fun initView() {
        colorAdapter = ColorAdapter(listColor)
        rv_color.adapter = colorAdapter
        rv_color.addItemDecoration(MarginItemDecoration(20, Constants.MARGIN_TYPE.LEFT))
        rv_color.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false
        )
    }

    // When several entries are flagged selected, the last one in the list wins. With none flagged,
    // colorSelect is left as it was, and the entries are appended to any already held.
    fun initData(listColor: ArrayList<ColorEntity>) {
        run {
            listColor.forEach {
                if (it.selected) colorSelect = it.color
            }
        }
        this.listColor.addAll(listColor)
        colorAdapter.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        // The subscription is keyed by this view and paired with RxBus.unregister(this) in
        // onDetachedFromWindow.
        super.onAttachedToWindow()
        // 3001: color change event on the bus
        RxBus.subscribe(RxBus.NOTE_COLOR_SELECT, this,
                Consumer<Any> {
                    (it as String).run {
                        colorSelect = this
                        listColor.forEach {
                            // Every entry is rewritten, so entries whose colour differs from the
                            // new one lose their selected flag.
                            it.selected = it.color == this
                        }
                        colorAdapter.notifyDataSetChanged()
                    }
                }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxBus.unregister(this)
    }

    fun changeColor(color: Int) {
        // Only the title text is recoloured; the selection is not touched.
        tv_color_title.setTextColor(color)
    }

    fun getColor(): String = colorSelect
}
