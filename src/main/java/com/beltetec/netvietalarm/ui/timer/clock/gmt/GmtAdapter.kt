/*
 * Shows time zones as rows labelled with their standard GMT offset and name, and reports a tapped
 * row to the onClick callback. updateList replaces the whole backing list and redraws every row;
 * onBindViewHolder reads that list by position, builds the label with displayTimeZone, and sets a
 * click listener that calls the callback and then hides the keyboard.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.hideKeyboard
import com.beltetec.netvietalarm.ui.wigget.CustomTextView

import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class GmtAdapter(private val onClick: (Gmt) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listTimeZoneId: ArrayList<Gmt> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_gmt, parent, false)
        // A bare anonymous holder is enough because binding looks up the text view with
        // findViewById each time.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return listTimeZoneId.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gmt = listTimeZoneId[position]
        with(holder.itemView) {
            val tzTextView: CustomTextView = findViewById(R.id.tv_gmt)
            tzTextView.text =
                displayTimeZone(this@GmtAdapter.listTimeZoneId[position].name, gmt.idTimeZone)
            holder.itemView.setOnClickListener {
                onClick(gmt)
                context.hideKeyboard(this)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun displayTimeZone(nameTimeZone: String, gmtTimeZone: String): String {
        val tz = TimeZone.getTimeZone(gmtTimeZone)
        // rawOffset ignores daylight saving; for 19800000 ms, hours is 5 and minutes is abs(330 -
        // 300) = 30, so the label reads (GMT+5:30).
        val hours = TimeUnit.MILLISECONDS.toHours(tz.rawOffset.toLong())
        val minutes = abs(
            TimeUnit.MILLISECONDS.toMinutes(tz.rawOffset.toLong()) - TimeUnit.HOURS.toMinutes(
                hours
            )
        )
        // Negative hours print their own minus sign, so only positive ones get a plus; an ID that
        // TimeZone does not know resolves to GMT and prints GMT0:00.
        return if (hours > 0) {
            String.format("(GMT+%d:%02d) %s", hours, minutes, nameTimeZone)
        } else {
            String.format("(GMT%d:%02d) %s", hours, minutes, nameTimeZone)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList:List<Gmt>){
        listTimeZoneId.clear()
        listTimeZoneId.addAll(newList)
        notifyDataSetChanged()
    }

}
