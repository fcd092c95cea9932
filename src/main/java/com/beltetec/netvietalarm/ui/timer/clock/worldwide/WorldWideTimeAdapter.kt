/*
 * Holds the rows of the world-clock list in memory, in display order. Each row shows its zone name
 * and the time, date and offset that helper formatters build from idTimeZone when the row is
 * bound. A tap passes that idTimeZone to onClick. The activity adds and removes rows here in step
 * with its stored list.
 */
package com.beltetec.netvietalarm.ui.timer.clock.worldwide

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.formatterDate
import com.beltetec.netvietalarm.helper.formatterGmt
import com.beltetec.netvietalarm.helper.formatterTimeToHoursMinute
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.timer.clock.gmt.Gmt

import kotlinx.android.synthetic.main.item_world_wide_clock.view.*

class WorldWideTimeAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Adapter positions index directly into this list.
    private val listWorldWide = arrayListOf<Gmt>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_world_wide_clock, parent, false)
        // The holder is bare, and rows reach their views through synthetic properties.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return listWorldWide.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = listWorldWide[position]
        val idTimeZone = data.idTimeZone
        holder.itemView.tv_location.text = data.name
        Logger.printDebug("name------$data")
        // Times are computed at bind, so a row is only as current as its last bind. The activity's
        // minute tick rebinds all rows.
        holder.itemView.tv_time_location.text = formatterTimeToHoursMinute(idTimeZone)
        holder.itemView.tv_date_location.text = formatterDate(idTimeZone)
        holder.itemView.tv_gmt_location.text = formatterGmt(idTimeZone)
        // Set again on each bind, so the listener always captures the data now in this row.
        holder.itemView.setOnClickListener {
            onClick(data.idTimeZone)
            Logger.printDebug("----------------------OnClick----------------------")
        }
    }

    fun removeWorldWide(viewHolder: RecyclerView.ViewHolder) {
        // Uses the holder's current position. notifyDataSetChanged redraws every row rather than
        // animating the removal.
        listWorldWide.removeAt(viewHolder.adapterPosition)
        notifyDataSetChanged()
        Logger.printDebug("removeWorldWide-------$listWorldWide")
    }

    fun addGmt(gmt: Gmt) {
        listWorldWide.add(gmt)
        // Appends at the end and notifies only that index; for example, when the size becomes 3,
        // position 2 is inserted.
        notifyItemInserted(listWorldWide.size - 1)
    }

    // An out-of-range position, such as -1, throws IndexOutOfBoundsException.
    fun getDataFromPosition(position: Int): Gmt {
        return listWorldWide[position]
    }
}
