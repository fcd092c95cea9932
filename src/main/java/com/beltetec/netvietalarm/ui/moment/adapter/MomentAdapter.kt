/*
 * Shows a vertical list of moment groups, each with its date and a nested four-column grid of that
 * group's photos and videos. The nested PhotoMemoryAdapter reports mark state, which is passed
 * straight on to onClick.
 */
package com.beltetec.netvietalarm.ui.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.moment.data.Moments
import com.beltetec.netvietalarm.ui.wigget.CustomTextView

class MomentAdapter(
    private val listData: List<Moments>,
    private val onClick: (Boolean) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_your_memory, parent, false)
        ) {}
    }

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listData[position]
        holder.itemView.apply {
            findViewById<CustomTextView>(R.id.tv_memory_date).text = item.date
            findViewById<RecyclerView>(R.id.rv_list_photo_memory).apply {
                // A new grid manager and adapter are made on every bind, so a recycled row never
                // shows the previous group's grid; with 4 columns, 10 items fill 3 lines.
                layoutManager =  GridLayoutManager(holder.itemView.context, 4, GridLayoutManager.VERTICAL, false)
                adapter = PhotoMemoryAdapter(listData[position].listMemoryPhoto){
                    isMark -> onClick.invoke(isMark)
                }
            }
        }
    }
}
