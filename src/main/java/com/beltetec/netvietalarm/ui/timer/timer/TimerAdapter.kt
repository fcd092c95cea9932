/*
 * Shows a list of quick-timer buttons with an "add" button in front, inflating one of two layouts
 * per row type. A tap on a timer passes its entry to onClick, and a tap on the add row passes
 * null. A long press toggles a per-entry delete mark, and the delete button removes the entry and
 * reports its duration through onDelete. The adapter owns listQuickTimer, and every change to it
 * is followed by notifyDataSetChanged.
 */
package com.beltetec.netvietalarm.ui.timer.timer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.convertToHourMinuteSecond
import com.beltetec.netvietalarm.helper.gone
import com.beltetec.netvietalarm.helper.visible
import com.beltetec.netvietalarm.ui.Logger
import kotlinx.android.synthetic.main.item_add_quick_timer.view.*
import kotlinx.android.synthetic.main.item_quick_timer.view.*

class TimerAdapter(
    private val onClick: (DataQuickTimer?) -> Unit,
    private val onDelete: (duration:Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // These values serve as both the stored entry type and the RecyclerView view type.
    companion object {
        private const val TYPE_TEMP_QUICK_TIMER = 1
        private const val TYPE_ADD_QUICK_TIMER = 2
    }
    // The first entry is the add row, and its zero duration is a placeholder. The preset timers
    // follow it.
    private val listQuickTimer = arrayListOf<DataQuickTimer>(
        DataQuickTimer(0, TYPE_ADD_QUICK_TIMER, false),
        DataQuickTimer(300, TYPE_TEMP_QUICK_TIMER, false),
        DataQuickTimer(600,TYPE_TEMP_QUICK_TIMER, false),
        DataQuickTimer(900,TYPE_TEMP_QUICK_TIMER, false),
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_TEMP_QUICK_TIMER gets the add layout.
        val item = if (viewType == TYPE_TEMP_QUICK_TIMER){
            LayoutInflater.from(parent.context).inflate(R.layout.item_quick_timer, parent, false)
        } else{
            LayoutInflater.from(parent.context).inflate(R.layout.item_add_quick_timer, parent, false)
        }
        return object :RecyclerView.ViewHolder(item){}
    }

    override fun getItemViewType(position: Int): Int {
        // Every type other than TYPE_ADD_QUICK_TIMER is shown as a timer row.
        return if (listQuickTimer[position].type != TYPE_ADD_QUICK_TIMER){
            TYPE_TEMP_QUICK_TIMER
        } else{
            TYPE_ADD_QUICK_TIMER
        }
    }

    override fun getItemCount(): Int {
        return listQuickTimer.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val timer = listQuickTimer[position]
        with(holder.itemView){
            when(timer.type){
                TYPE_TEMP_QUICK_TIMER -> {
                    btn_delete_quick_timer.gone()
                    btn_timer.text = timer.duration.convertToHourMinuteSecond()
                    btn_timer.setOnClickListener {
                        onClick(timer)
                        Logger.printDebug("btnTimer---------onCLick")
                    }
                    // The mark is stored on the entry itself, so it survives rebinding. Returning
                    // true consumes the press so no click follows.
                    btn_timer.setOnLongClickListener {
                        if (timer.isMarkDelete){
                            timer.isMarkDelete = false
                            btn_delete_quick_timer.gone()
                        } else{
                            timer.isMarkDelete = true
                            btn_delete_quick_timer.visible()
                        }
                        Logger.printDebug("btnTimer---------onLongCLick")
                        true
                    }
                    // This removes the index captured when the row was bound, reports the removed
                    // duration, and then redraws every row.
                    btn_delete_quick_timer.setOnClickListener {
                        listQuickTimer.removeAt(position)
                        onDelete(timer.duration)
                        notifyDataSetChanged()
                    }
                    // Visibility is set again on each bind because recycled views may still show
                    // the delete button from another entry.
                    if (timer.isMarkDelete){
                        btn_delete_quick_timer.visible()
                    } else{
                        btn_delete_quick_timer.gone()
                    }
                }
                // The null argument lets the onClick caller tell the add row apart from a timer.
                TYPE_ADD_QUICK_TIMER -> {
                    btn_add_quick_timer.setOnClickListener {
                        onClick(null)
                    }
                }
            }
        }

    }

    // Returns false and leaves the list unchanged when the duration is already present, because
    // contains relies on the duration-only equals. For example, adding 600 returns false. Adding 0
    // also returns false because it matches the add row's duration.
    fun addQuickTimer(quickTimer:Int):Boolean{
        Logger.printDebug("listQuickTimer----------$listQuickTimer")
        if (listQuickTimer.contains(DataQuickTimer(quickTimer, TYPE_TEMP_QUICK_TIMER, false))){
            return false
        } else{
            listQuickTimer.add(DataQuickTimer(quickTimer, TYPE_TEMP_QUICK_TIMER, false))
            notifyDataSetChanged()
        }
        return true
    }
}
