/*
 * Builds a dialog listing the given settings and shows it as soon as it is constructed. The
 * adapter's click lambda leads to selectedItem, which passes the chosen index to callback and then
 * closes the dialog, so one tick ends it. Tapping outside closes the dialog without calling
 * callback.
 */
package com.beltetec.netvietalarm.ui.setting.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.setting.adapter.SettingDialogAdapter
import com.beltetec.netvietalarm.ui.setting.model.SettingEntity

class SettingDialog(
    activity: Activity,
    listSetting: List<SettingEntity>,
    private val callback: (position: Int) -> Unit
) {
    private var mRvSetting: RecyclerView? = null
    private lateinit var dialog: AlertDialog
    private lateinit var mSettingAdapter: SettingDialogAdapter

    init {
        val layoutInflater = activity.layoutInflater
        val contentView = layoutInflater.inflate(R.layout.dialog_setting, null)
        mRvSetting = contentView.findViewById(R.id.rv_setting)
        mSettingAdapter = SettingDialogAdapter(activity) {
            selectedItem(it)
        }
        mRvSetting?.apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            adapter = mSettingAdapter
        }
        // The rows are given to the adapter before the dialog is shown, so they are there when it
        // appears.
        mSettingAdapter.submitList(listSetting)
        dialog = AlertDialog.Builder(activity)
            .create()
        dialog.apply {
            setView(contentView)
            // With no title bar and a transparent window background, only the dialog_setting
            // layout is visible.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }
        dialog.show()
    }

    private fun selectedItem(position: Int) {
        // The callback runs before dismiss, while the dialog is still showing.
        callback.invoke(position)
        dialog.dismiss()
    }
}
