/*
 * Shows a fixed list of ColorEntity items in a RecyclerView, one WidgetItemColor row per entry.
 * The list comes only through the constructor, and this class never calls a notify method, so
 * later changes to it are not redrawn by the adapter itself.
 */
package com.beltetec.netvietalarm.ui.addnote.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.data.model.ColorEntity
import com.beltetec.netvietalarm.ui.wigget.WidgetItemColor

class ColorAdapter(private var listColor: ArrayList<ColorEntity>) : RecyclerView.Adapter<ColorAdapter.ColorAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAdapterViewHolder {
        return ColorAdapterViewHolder(WidgetItemColor(parent.context))
    }

    override fun getItemCount(): Int {
        return listColor.size
    }

    override fun onBindViewHolder(holder: ColorAdapterViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds WidgetItemColor rows; each
        // row also receives its own position.
        val widgetItemColor = holder.itemView as WidgetItemColor
        widgetItemColor.applyData(listColor[position], position)
    }

    class ColorAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
