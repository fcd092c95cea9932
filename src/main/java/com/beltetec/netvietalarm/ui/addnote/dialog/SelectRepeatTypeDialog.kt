/*
 * Dialog that lets the user pick one repeat type from a list supplied through getInstance. The
 * list and tint color travel in the fragment arguments, and onViewCreated copies the list into
 * listRepeat and wires RepeatAdapter into the ringtone layout. While resumed, NOTE_REPEAT_SELECT
 * events from RxBus update the active flags in listRepeat and push them to the adapter, so
 * repeatAdapter must already be set by onViewCreated. The OK button dismisses, and onDestroy
 * publishes SERVICE_RINGTONE_STOP.
 */
package com.beltetec.netvietalarm.ui.addnote.dialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.RepeatEntity
import com.beltetec.netvietalarm.ui.addnote.adapter.RepeatAdapter
import com.beltetec.netvietalarm.ui.base.BaseDialogFragment
import com.beltetec.netvietalarm.ui.wigget.ButtonBorderBackground
import com.beltetec.netvietalarm.ui.wigget.CustomTextView
import io.reactivex.functions.Consumer

class SelectRepeatTypeDialog : BaseDialogFragment() {
    companion object {
        /**
         * The list and color are stored only in the arguments, under the keys onViewCreated reads
         * back; an instance made any other way has null arguments, and onViewCreated throws at
         * arguments!!.
         */
        fun getInstance(listRepeat: ArrayList<RepeatEntity>, color: Int): SelectRepeatTypeDialog {
            return SelectRepeatTypeDialog().apply {
                arguments = Bundle().apply {
                    putInt("color", color)
                    putParcelableArrayList("repeat_type", listRepeat)
                }
            }
        }
    }

    /**
     * Reuses the ringtone dialog layout; the code here depends only on its recycle_ringtone list
     * and btn_ok view.
     */
    override fun provideLayoutSource(): Int {
        return R.layout.dialog_choose_ringtone
    }

    private val listRepeat = ArrayList<RepeatEntity>()
    private lateinit var repeatAdapter: RepeatAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val argumentList = arguments!!.getParcelableArrayList<RepeatEntity>("repeat_type")
        // The colorAppBase fallback applies only when the color key is absent, which never happens
        // for an instance from getInstance.
        val color = arguments!!.getInt("color", ContextCompat.getColor(requireContext(), R.color.colorAppBase))
        repeatAdapter = RepeatAdapter(color)
        requireView().findViewById<RecyclerView>(R.id.recycle_ringtone).adapter = repeatAdapter
        requireView().findViewById<RecyclerView>(R.id.recycle_ringtone).layoutManager = LinearLayoutManager(requireContext())
        // A missing list leaves the dialog with zero rows, and selection events then change
        // nothing.
        if (argumentList != null) {
            listRepeat.addAll(argumentList)
            repeatAdapter.refreshData(listRepeat)
        }

        // The OK button gets a border drawn in the same tint the rows use.
        requireView().findViewById<CustomTextView>(R.id.btn_ok).background = ButtonBorderBackground(color, requireContext())

        requireView().findViewById<CustomTextView>(R.id.btn_ok).setOnClickListener { dismiss() }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Event 3003: a repeat type was picked; mark only matching entries active
        RxBus.subscribe(RxBus.NOTE_REPEAT_SELECT, this, Consumer {
            val data = it as RepeatEntity
            listRepeat.forEach { item ->
                item.active = item.repeatType == data.repeatType
            }
            // Sending the whole list again redraws every row, so the entry that was active before
            // is shown cleared as well.
            repeatAdapter.refreshData(listRepeat)
        })
        dialogSize()
    }

    private fun dialogSize() {
        val window = dialog!!.window
        val params = window!!.attributes
        // Division comes before multiplication in integers: a 1080-pixel-wide screen gives 1080 /
        // 5 * 4 = 864, and a 2340-pixel-tall one gives 1170 for the height. Both come from the
        // system display metrics, not from the dialog's own context.
        params.width = Resources.getSystem().displayMetrics.widthPixels / 5 * 4
        params.height = Resources.getSystem().displayMetrics.heightPixels / 2
        dialog!!.window!!.attributes = params
        // The window then adds no background of its own behind the layout.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Published on every destroy, whether or not a repeat type was chosen.
        RxBus.publish(RxBus.SERVICE_RINGTONE_STOP, "")
    }
}
