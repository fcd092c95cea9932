/*
 * RecyclerView adapter for picking repeat days from a list of DayRepeatEntity. Taps flip isChecked
 * on the entities themselves, so the list passed to submitList holds the state. getPositionChecked
 * reads the chosen REPEAT_DAY types back from that list, and selectAll marks every day.
 */
package com.beltetec.netvietalarm.ui.addAlarm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.DayRepeatEntity
import kotlin.properties.Delegates

class RepeatDayAdapter(private val context: Context) : RecyclerView.Adapter<RepeatDayAdapter.ViewHolder>() {

    /**
     * Every assignment, through the observable delegate, redraws the whole list.
     */
    private var mData: List<DayRepeatEntity> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day_repeat, parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mData[position])
    }

    fun submitList(listResult: List<DayRepeatEntity>?) {
        // A null list is ignored and the current days stay shown.
        if (listResult != null) {
            mData = listResult
        }
    }

    fun selectAll() {
        // Entities are changed in place without reassigning mData, so the refresh must be called
        // by hand.
        mData.forEach { it.isChecked = true }
        notifyDataSetChanged()
    }

    /**
     * Keeps list order, e.g. checked items at positions 1 and 4 give their types in that order.
     */
    fun getPositionChecked(): MutableList<Constants.REPEAT_DAY> {
        return mData.filter { it.isChecked }
            .map { it.type } as MutableList<Constants.REPEAT_DAY>
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val btnRepeatDay: ImageView = itemView.findViewById(R.id.img_day)
        private val tvRepeatDay: TextView = itemView.findViewById(R.id.tv_name_day)

        fun bindItem(dayRepeat: DayRepeatEntity) {
            tvRepeatDay.text = dayRepeat.name
            btnRepeatDay.isActivated = dayRepeat.isChecked

            // A tap toggles the entity and restyles this row directly without notifying the
            // adapter.
            btnRepeatDay.setOnClickListener {
                dayRepeat.isChecked = !dayRepeat.isChecked
                if (dayRepeat.isChecked) {
                    btnRepeatDay.setBackgroundResource(R.drawable.btn_item_day_selected)
                    tvRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                } else {
                    tvRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.colorAppBase))
                    btnRepeatDay.setBackgroundResource(R.drawable.btn_item_day_default)
                }
            }

            // Applies the stored state on every bind, since recycled rows may carry another day's
            // styling.
            if (dayRepeat.isChecked) {
                btnRepeatDay.setBackgroundResource(R.drawable.btn_item_day_selected)
                tvRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            } else {
                tvRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.colorAppBase))
                btnRepeatDay.setBackgroundResource(R.drawable.btn_item_day_default)
            }
        }
    }
}
