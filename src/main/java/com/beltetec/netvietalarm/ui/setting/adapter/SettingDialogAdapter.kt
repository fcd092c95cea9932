/*
 * Shows a list of SettingEntity rows, each a title with a checkbox and a divider. Ticking a box
 * calls setSelected, which makes that row the only checked one and redraws the list. The row index
 * is then passed to the itemClick lambda. submitList swaps in a whole new list, and the observable
 * delegate redraws on that assignment.
 */
package com.beltetec.netvietalarm.ui.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.beGone
import com.beltetec.netvietalarm.helper.beVisible
import com.beltetec.netvietalarm.ui.setting.model.SettingEntity
import kotlin.properties.Delegates

class SettingDialogAdapter(
    private val context: Context,
    private val itemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<SettingDialogAdapter.ViewHolder>() {
    /**
     * Any assignment, even of the same list, redraws every row. Changing an item's fields does
     * not, which is why setSelected notifies by hand.
     */
    private var mData: List<SettingEntity> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_setting_dialog_adapter,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        holder.bindItem(item, position)
    }


    /**
     * For example, with three rows and position 1 the flags become false, true, false. The
     * entities are changed in place, so the list given to submitList holds the same flags.
     */
    fun setSelected(position: Int) {
        mData.forEachIndexed { index, settingModel ->
            settingModel.checked = index == position
        }
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored and the current rows stay shown.
     */
    fun submitList(list: List<SettingEntity>?) {
        if (list != null) {
            this.mData = list
        }
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvSetting: TextView = itemView.findViewById(R.id.tv_setting)
        private val ckSetting: CheckBox = itemView.findViewById(R.id.ck_setting)
        private val viewBottom: View = itemView.findViewById(R.id.view_bottom)
        fun bindItem(item: SettingEntity, position: Int) {
            tvSetting.text = item.title
            // A recycled row still holds the listener of its earlier position.
            ckSetting.setOnCheckedChangeListener(null)
            ckSetting.isChecked = item.checked

            // The divider is hidden only under the last row.
            if (position == mData.size - 1) {
                viewBottom.beGone()
            } else {
                viewBottom.beVisible()
            }
            // The lambda keeps the position from bind time, and each redraw binds a fresh one.
            // Only a change to checked runs the selection and the callback.
            ckSetting.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    setSelected(position)
                    itemClick.invoke(position)
                }
            }
        }
    }
}
