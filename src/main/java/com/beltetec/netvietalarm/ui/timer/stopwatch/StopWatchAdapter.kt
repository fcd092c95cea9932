/*
 * Shows laps, newest first, in a recycler view, with each row giving the lap's number, its
 * recorded total and the gap to the older lap below it. The delete button removes the row from the
 * list passed in, which the adapter keeps by reference, so the list's owner sees the change.
 */
package com.beltetec.netvietalarm.ui.timer.stopwatch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.convertToMinuteSecondMillisecond
import com.beltetec.netvietalarm.ui.wigget.CustomTextView

class StopWatchAdapter(private val listTimeLap: ArrayList<DataTimeLap>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_time_lap, parent, false)
        ) {
            val parentGroup = parent


        }
    }

    override fun getItemCount(): Int {
        return listTimeLap.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemTimeLap = listTimeLap[position]
        holder.itemView.apply {
            // Numbers count down from the list size, so with three laps, position 0 shows 3 and
            // the oldest, at position 2, shows 1.
            findViewById<CustomTextView>(R.id.tv_number_lap).text =
                (listTimeLap.size - position).toString()
            findViewById<CustomTextView>(R.id.tv_time_lap).text =
                itemTimeLap.timeLap.convertToMinuteSecondMillisecond()
            // The oldest lap has no earlier one, so its gap is its own total; otherwise, with
            // totals 300 then 120, row 0 shows +180.
            if (position == listTimeLap.size - 1) {
                findViewById<CustomTextView>(R.id.tv_duration).text =
                    "+".plus(itemTimeLap.timeLap.convertToMinuteSecondMillisecond())
            } else {
                findViewById<CustomTextView>(R.id.tv_duration).text = "+".plus(
                    (listTimeLap[position].timeLap - listTimeLap[position + 1].timeLap).convertToMinuteSecondMillisecond()
                )
            }

            findViewById<ImageView>(R.id.btn_delete_time_lap).setOnClickListener {
                kotlin.run {
                    // Uses the position captured at bind time; rebinding every row afterwards
                    // gives each listener its new position.
                    listTimeLap.removeAt(position)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
