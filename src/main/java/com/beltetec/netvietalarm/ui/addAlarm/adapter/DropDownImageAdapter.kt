/*
 * Adapter that shows each DropDownEntity as an item_drop_down_with_image row with its name and
 * drawable, reusing recycled rows through a holder kept in the view's tag.
 */
package com.beltetec.netvietalarm.ui.addAlarm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.beltetec.netvietalarm.R

class DropDownImageAdapter(val context: Context, private var listDropDown: List<DropDownEntity>) :
    BaseAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ItemRowHolder?
        var row = convertView
        // A fresh row is inflated only when there is no convertView; otherwise the holder comes
        // from the tag set here.
        if (row == null) {
            row = mInflater.inflate(R.layout.item_drop_down_with_image, parent, false)
            holder = ItemRowHolder(row)
            row.tag = holder
        } else {
            holder = row.tag as ItemRowHolder
        }

        holder.tvName.text = listDropDown[position].name
        holder.imgSource.setImageResource(listDropDown[position].imgSource)

        return row
    }

    /**
     * getItem returns null and getItemId returns 0, so callers work from the list by position.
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

    /**
     * Both lookups cast to non-null views, so the layout must contain tv_drop_down and
     * img_drop_down.
     */
    private class ItemRowHolder(row: View?) {
        val tvName: TextView = row?.findViewById<TextView>(R.id.tv_drop_down) as TextView
        val imgSource: ImageView = row?.findViewById<ImageView>(R.id.img_drop_down) as ImageView
    }
}
