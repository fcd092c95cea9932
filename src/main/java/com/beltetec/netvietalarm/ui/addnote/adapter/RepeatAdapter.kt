/*
 * Lists RepeatEntity options as WidgetItemRepeatType rows, all tinted with one color fixed at
 * construction. Data arrives only through refreshData, which replaces the adapter's own list and
 * redraws every row. The entity objects are shared with the caller, so flags the caller sets on
 * them appear on the next refresh.
 */
package com.beltetec.netvietalarm.ui.addnote.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.data.model.RepeatEntity
import com.beltetec.netvietalarm.ui.wigget.WidgetItemRepeatType

class RepeatAdapter(val color: Int) : RecyclerView.Adapter<RepeatAdapter.RingtoneAdapterViewHolder>() {
    private var listRepeat = ArrayList<RepeatEntity>()
    /**
     * Copies references rather than entities: later changes to the same RepeatEntity objects show
     * once notifyDataSetChanged runs again, and an empty argument leaves zero rows.
     */
    fun refreshData(listRepeat: ArrayList<RepeatEntity>) {
        this.listRepeat.clear()
        this.listRepeat.addAll(listRepeat)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneAdapterViewHolder {
        return RingtoneAdapterViewHolder(WidgetItemRepeatType(parent.context))
    }

    override fun getItemCount(): Int {
        return listRepeat.size
    }

    override fun onBindViewHolder(holder: RingtoneAdapterViewHolder, position: Int) {
        val widgetItemRepeatType = holder.itemView as WidgetItemRepeatType
        widgetItemRepeatType.applyData(listRepeat[position], color)
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused at its
     * own position; a row built for position 2 is never rebound to position 0.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class RingtoneAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
