/*
 * Shows alarm entries as cards, each with a 12-hour time, an A.M/P.M label, a name, a ringtone
 * title, one of four background colors and a switch. submitList swaps the backing list, which
 * redraws everything, and onBindViewHolder hands each entry and its position to the holder's
 * bindItem. Taps on a card and switches turned on are reported through the two constructor
 * callbacks. Turning a switch off reports nothing.
 */
package com.beltetec.netvietalarm.ui.alarm.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.helper.formatStringToTime
import com.beltetec.netvietalarm.ui.Logger
import java.util.Calendar
import kotlin.properties.Delegates

class RecentAdapter(
    private val context: Context,
    val adapterOnClick: (AllAlarmElement) -> Unit,
    val callBackSwitchChange: (AllAlarmElement) -> Unit
) :
    RecyclerView.Adapter<RecentAdapter.ViewHolder>() {

    // Replacing the list refreshes the whole adapter
    private var mData: List<AllAlarmElement> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Inner so that binding can reach the adapter's context and callbacks. The child views are
     * looked up once, when the holder is created, and reused on every rebind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTimeRecent: TextView = itemView.findViewById(R.id.tv_time_recent)
        private val tvAmPmRecent: TextView = itemView.findViewById(R.id.tv_am_pm_recent)
        private val tvContentRecent: TextView = itemView.findViewById(R.id.tv_content_recent)
        private val tvRingtoneName: TextView = itemView.findViewById(R.id.tv_ringtone_name)
        private val switchAlarmRecent: SwitchCompat = itemView.findViewById(R.id.switch_alarm_recent)
        private val bgRecentAlarm: ConstraintLayout = itemView.findViewById(R.id.item_recent_alarm)

        @SuppressLint("SetTextI18n")
        fun bindItem(alarmElement: AllAlarmElement, position: Int) {
            // Only the hour, minute and AM_PM fields of the returned Calendar are read below.
            val calendar = formatStringToTime(alarmElement.alarmEntity.timeAlarm)
            // HOUR is the 12-hour field (0–11), where 0 is shown as 12. For example, 14:05 shows
            // as "02:05" with "P.M" beside it, and 12:05 as "12:05".
            val hourFormatted = String.format("%02d", calendar.get(Calendar.HOUR).let { if (it == 0) 12 else it })
            val minuteFormatted = String.format("%02d", calendar.get(Calendar.MINUTE))

            tvTimeRecent.text = "$hourFormatted:$minuteFormatted"
            // AM covers hours 0–11, so 00:30 shows as "12:30 A.M" and 12:30 as "12:30 P.M".
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                tvAmPmRecent.text = "A.M"
            } else tvAmPmRecent.text = "P.M"

            tvContentRecent.text = alarmElement.alarmEntity.name

            // A flag of 1 means the stored string is a URI that RingtoneManager resolves to a
            // title; a tone that no longer resolves shows no title. Any other value skips that
            // lookup.
            if (alarmElement.alarmReminder.isSystemRingtone == 1) {
                val tone = Uri.parse(alarmElement.alarmReminder.ringtone)
                val ringtone =
                    RingtoneManager.getRingtone(context, tone)
                val titleRingtone = ringtone?.getTitle(context)
                tvRingtoneName.text = titleRingtone
                Logger.printDebug("alarmElement=========ringtone $tone")
            }

            // This match runs whatever the system flag is. A stored string equal to a bundled raw
            // resource URI replaces any title set above. A string that matches none of them leaves
            // the text as it was.
            val toneNameNotSystem = alarmElement.alarmReminder.ringtone
            val FILE_PREFIX = "android.resource://com.alarm.event.manager/"
            when (toneNameNotSystem) {
                // Each key is the prefix followed by the decimal integer id of the raw resource. A
                // match needs the stored string to equal it exactly.
                FILE_PREFIX + R.raw.wake_up_1 -> tvRingtoneName.text = "Wake Up Birds"
                FILE_PREFIX + R.raw.wake_up_2 -> tvRingtoneName.text = "Wake Up Jake Neytiri"
                FILE_PREFIX + R.raw.wake_up_3 -> tvRingtoneName.text = "Wake Up"
                FILE_PREFIX + R.raw.wake_up_scremo -> tvRingtoneName.text = "Wake Up Scremo"
                FILE_PREFIX + R.raw.wake_up_5 -> tvRingtoneName.text = "Wake Up Fat Slob"
                FILE_PREFIX + R.raw.wake_up_6 -> tvRingtoneName.text = "Wake Up Alarm"
                FILE_PREFIX + R.raw.wake_up_7 -> tvRingtoneName.text = "Wake Up Sweetie"
                FILE_PREFIX + R.raw.wake_up_8 -> tvRingtoneName.text = "Wake Up Pentagon"
                FILE_PREFIX + R.raw.wake_up_9 -> tvRingtoneName.text = "Wake Up Sid"
                FILE_PREFIX + R.raw.wake_up_10 -> tvRingtoneName.text = "Wake Up Suzy Squeeezy"
                FILE_PREFIX + R.raw.wake_up_11 -> tvRingtoneName.text = "Wake Up Cool Alarm"
                FILE_PREFIX + R.raw.wake_up_12 -> tvRingtoneName.text = "Wake Up Tone"
                FILE_PREFIX + R.raw.wake_up_13 -> tvRingtoneName.text = "Wake Up Trumpet"
                FILE_PREFIX + R.raw.wake_up_14 -> tvRingtoneName.text = "Wake Up Acustic"
                FILE_PREFIX + R.raw.wake_up_15 -> tvRingtoneName.text = "Wake Up Alarm Future"
            }

            // Colors repeat every four rows. Positions 0, 4 and 8 get the first color, and
            // position 5 gets the second.
            when (position % 4) {
                0 -> {
                    bgRecentAlarm.setBackgroundResource(R.color.colorRecentAlarm1)
                }
                1 -> {
                    bgRecentAlarm.setBackgroundResource(R.color.colorRecentAlarm2)
                }
                2 -> {
                    bgRecentAlarm.setBackgroundResource(R.color.colorRecentAlarm3)
                }
                3 -> {
                    bgRecentAlarm.setBackgroundResource(R.color.colorRecentAlarm4)
                }
            }
            // A recycled holder still has the previous listener at this point. Unchecking fires
            // that listener with false, which does nothing. The new listener is attached after the
            // reset, so the reset is never reported.
            switchAlarmRecent.isChecked = false
            // Only a change to checked calls back. The switch then stays on until the row is bound
            // again.
            switchAlarmRecent.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    callBackSwitchChange(alarmElement)
                }
            }


            // The listener is replaced on every bind, so a tap always reports the entry currently
            // shown.
            itemView.setOnClickListener {
                adapterOnClick(alarmElement)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without being attached, because RecyclerView attaches it itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm_recent, parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position passed on is only used to pick the background color.
        holder.bindItem(mData[position], position)
    }

    fun submitList(list: List<AllAlarmElement>?) {
        // A null list is ignored and the current rows stay. Any non-null list, even the same one,
        // triggers a full refresh through the observable delegate.
        if (list != null) {
            mData = list
        }
    }
}
