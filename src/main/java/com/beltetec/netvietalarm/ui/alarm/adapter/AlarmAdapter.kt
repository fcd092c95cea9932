/*
 * Holds one mixed list, mData, whose element type decides each row: getItemViewType maps
 * AllAlarmElement to TYPE_ALARM and anything else to TYPE_NATIVE_AD, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder binds only alarm rows. submitList swaps the whole list
 * in, and removeDataFromPosition deletes one row in place, so the list passed to submitList is
 * itself changed by later removals.
 */
package com.beltetec.netvietalarm.ui.alarm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.helper.formatListToListDay

/**
 * Shows the active alarms, with native ads (UnifiedNativeAd) mixed into the list. Row taps and
 * switches being turned off are reported through the two callbacks.
 */
class AlarmAdapter(
    private val context: Context,
    val adapterOnClick: (AllAlarmElement) -> Unit,
    val callBackSwitchChange: (AllAlarmElement) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ALARM = 1
        private const val TYPE_NATIVE_AD = 2
    }

    /**
     * Starts empty, so the adapter shows no rows until submitList is called.
     */
    private var mData: ArrayList<Any> = ArrayList()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvRepeat: TextView = itemView.findViewById(R.id.tv_repeat)
        private val switchAlarm: SwitchCompat = itemView.findViewById(R.id.sw_alarm)

        fun bindItem(alarmElement: AllAlarmElement) {
            tvTime.text = alarmElement.alarmEntity.timeAlarm
            tvName.text = alarmElement.alarmEntity.name
            tvRepeat.text = alarmElement.alarmEntity.repeat.formatListToListDay()

            // Reset before attaching the new listener. The listener a recycled row already holds
            // only reacts to false, so this reset reports nothing.
            switchAlarm.isChecked = true
            // Only switching off is reported.
            switchAlarm.setOnCheckedChangeListener { _, checked ->
                if (!checked) {
                    // The element captured here is the one bound at this time, so a recycled row
                    // reports its current alarm, not an earlier one.
                    callBackSwitchChange(alarmElement)
                }
            }

            // The click listener is replaced on every bind, so it too is tied to the current
            // element.
            itemView.setOnClickListener {
                adapterOnClick(alarmElement)
            }
        }
    }

    /**
     * Anything that is not an alarm is an ad row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mData[position] is AllAlarmElement) TYPE_ALARM else TYPE_NATIVE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ALARM) {
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false))
        } else {
            // Ad rows are inflated but never bound here, because onBindViewHolder skips holders
            // that are not ViewHolder.
            UnifiedNativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_native_ad, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The cast holds because only TYPE_ALARM positions produce a ViewHolder.
            holder.bindItem(mData[position] as AllAlarmElement)
        }
    }

    /**
     * Replaces every row with the given alarms and ads.
     */
    fun submitList(list: ArrayList<Any>) {
        mData = list
        notifyDataSetChanged()
    }

    /**
     * Throws ClassCastException for an ad row.
     */
    fun getDataFromPosition(position: Int): AllAlarmElement {
        return mData[position] as AllAlarmElement
    }

    fun removeDataFromPosition(position: Int) {
        // Removing shifts later positions down by one: removing position 2 from five rows makes
        // the old position 3 the new 2, and notifyItemRemoved updates only that row instead of
        // rebinding all of them.
        mData.removeAt(position)
        notifyItemRemoved(position)
    }
}
