/*
 * Lists RingtoneEntity options as WidgetItemRingtone rows in one fixed color, along with a volume
 * and vibrate setting that apply to every row. refreshData replaces the rows and both settings in
 * one step, then redraws. Binding writes the settings into each entity, so the shared entities
 * keep them afterwards.
 */
package com.beltetec.netvietalarm.ui.addnote.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.ui.wigget.WidgetItemRingtone

class RingtoneAdapter(val color: Int) : RecyclerView.Adapter<RingtoneAdapter.RingtoneAdapterViewHolder>() {
    private var listRingtone = ArrayList<RingtoneEntity>()
    private var volume = 0
    private var isVibrate = false
    fun refreshData(listRingtone: ArrayList<RingtoneEntity>, volume: Int, isVibrate: Boolean) {
        this.listRingtone.clear()
        this.listRingtone.addAll(listRingtone)
        this.volume = volume
        this.isVibrate = isVibrate
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneAdapterViewHolder {
        return RingtoneAdapterViewHolder(WidgetItemRingtone(parent.context))
    }

    override fun getItemCount(): Int {
        return listRingtone.size
    }

    override fun onBindViewHolder(holder: RingtoneAdapterViewHolder, position: Int) {
        val widgetItemRingtone = holder.itemView as WidgetItemRingtone
        // Overwrites the entity's own volume and isVibrate with the adapter-wide values before
        // drawing; after refreshData(list, 5, true), every bound entry holds volume 5 with vibrate
        // on, whatever it held before.
        listRingtone[position].let {
            it.volume = volume
            it.isVibrate = isVibrate
            widgetItemRingtone.applyData(it, color)
        }
    }

    /**
     * One view type per position, as in the repeat list, so holders are not recycled between
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class RingtoneAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
