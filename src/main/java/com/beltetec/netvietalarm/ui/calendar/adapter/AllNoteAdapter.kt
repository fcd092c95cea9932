/*
 * Holds one mixed list and gives each entry a row of the matching kind. getItemViewType picks the
 * kind from the entry's class, onCreateViewHolder builds a WidgetNoteItem or inflates the ad
 * layout, and onBindViewHolder fills only note rows. refreshData replaces the whole list and
 * redraws every row.
 */
package com.beltetec.netvietalarm.ui.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.ui.alarm.adapter.UnifiedNativeAdViewHolder
import com.beltetec.netvietalarm.ui.wigget.WidgetNoteItem
import javax.inject.Inject

/**
 * Notes (AllNoteElement) with native ads (UnifiedNativeAd) mixed in. A note row is a
 * WidgetNoteItem, which opens its note when tapped.
 */
class AllNoteAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder checks; any value other
     * than TYPE_NOTE builds an ad row.
     */
    companion object {
        private const val TYPE_NOTE = 1
        private const val TYPE_NATIVE_AD = 2
    }

    private val listData = ArrayList<Any>()

    /**
     * Copies the entries, so later changes to the caller's list do not reach the rows.
     */
    fun refreshData(list: List<Any>) {
        listData.clear()
        listData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Anything that is not a note is an ad row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listData[position] is AllNoteElement) TYPE_NOTE else TYPE_NATIVE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_NOTE) {
            val widgetNoteItem = WidgetNoteItem(parent.context)
            // The note row is built in code rather than inflated into parent, so it needs list
            // layout params here to fill the list's width.
            widgetNoteItem.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the note
            // view.
            return object : RecyclerView.ViewHolder(widgetNoteItem) {}
        }
        return UnifiedNativeAdViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_native_ad, parent, false)
        )
    }

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listData[position]
        // Ad rows bind nothing here. The cast holds because every TYPE_NOTE row is created as a
        // WidgetNoteItem.
        if (item is AllNoteElement) {
            (holder.itemView as WidgetNoteItem).applyData(item)
        }
    }
}
