/*
 * Adapter that shows each string of an array as an item_drop_down row, keeping each row's TextView
 * in a holder stored in the view's tag.
 */
package com.beltetec.netvietalarm.ui.addAlarm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.beltetec.netvietalarm.R

class DropDownAdapter(val context: Context, private var listDropDown: Array<String>) : BaseAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ItemRowHolder?
        var row = convertView
        // Rows are inflated only when no recycled view is given; reused rows get their holder back
        // from the tag.
        if (row == null) {
            row = mInflater.inflate(R.layout.item_drop_down, parent, false)
            holder = ItemRowHolder(row)
            row.tag = holder
        } else {
            holder = row.tag as ItemRowHolder
        }

        holder.tvName.text = listDropDown[position]
        return row
    }

    /**
     * No item object or id is provided, so callers must index the array by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return listDropDown.size
    }

    private class ItemRowHolder(row: View?) {
        val tvName: TextView = row?.findViewById<TextView>(R.id.tv_drop_down) as TextView
    }
}
