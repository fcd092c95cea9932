/*
 * Dialog for choosing one ringtone from a list passed in through getInstance, along with a tint
 * color, a volume and a vibrate flag. onViewCreated restores all four from the arguments and hands
 * the list, volume and flag to RingtoneAdapter. While resumed, NOTE_RINGTONE_SELECT events mark
 * the entry with a matching path as active and redraw the rows with the same volume and vibrate
 * values. The OK button dismisses, and onDestroy publishes SERVICE_RINGTONE_STOP.
 */
package com.beltetec.netvietalarm.ui.addnote.dialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.ui.addnote.adapter.RingtoneAdapter
import com.beltetec.netvietalarm.ui.base.BaseDialogFragment
import com.beltetec.netvietalarm.ui.wigget.CustomTextView
import io.reactivex.functions.Consumer

class SelectRingtoneDialog : BaseDialogFragment() {
    /**
     * Set from the arguments in onViewCreated and sent to the adapter on every refresh, so the
     * rows keep the values the dialog was opened with.
     */
    private var volume = 0;
    private var isVibrate = false;

    companion object {
        /**
         * All four values travel only in the arguments; onViewCreated dereferences arguments with
         * !!, so instances must come from here.
         */
        fun getInstance(listRingtone: ArrayList<RingtoneEntity>, color: Int, volume: Int, isVibrate: Boolean): SelectRingtoneDialog {
            return SelectRingtoneDialog().apply {
                arguments = Bundle().apply {
                    putInt("color", color)
                    putInt("volume", volume)
                    putBoolean("vibrate", isVibrate)
                    putParcelableArrayList("ring_tone", listRingtone)
                }
            }
        }
    }

    override fun provideLayoutSource(): Int {
        return R.layout.dialog_choose_ringtone
    }

    private val listRingtone = ArrayList<RingtoneEntity>()
    private lateinit var ringtoneAdapter: RingtoneAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val argumentList = arguments!!.getParcelableArrayList<RingtoneEntity>("ring_tone")
        val color = arguments!!.getInt("color", ContextCompat.getColor(requireContext(), R.color.colorAppBase))
        // Missing keys give the Bundle defaults, 0 and false.
        volume = arguments!!.getInt("volume")
        isVibrate = arguments!!.getBoolean("vibrate")
        ringtoneAdapter = RingtoneAdapter(color)
        requireView().findViewById<RecyclerView>(R.id.recycle_ringtone).adapter = ringtoneAdapter
        requireView().findViewById<RecyclerView>(R.id.recycle_ringtone).layoutManager = LinearLayoutManager(requireContext())
        // Without a list, the dialog shows zero rows.
        if (argumentList != null) {
            listRingtone.addAll(argumentList)
            ringtoneAdapter.refreshData(listRingtone, volume, isVibrate)
        }
        // Unlike the repeat dialog, the tint goes to the button text rather than a border
        // background.
        requireView().findViewById<CustomTextView>(R.id.btn_ok).setTextColor(color)
        requireView().findViewById<CustomTextView>(R.id.btn_ok).setOnClickListener { dismiss() }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Event 3002: a ringtone was picked; mark only the entry with the same path active
        RxBus.subscribe(RxBus.NOTE_RINGTONE_SELECT, this, Consumer {
            val data = it as RingtoneEntity
            listRingtone.forEach { item ->
                item.active = item.path == data.path
            }
            // Passing volume and isVibrate again matters, because refreshData overwrites both and
            // binding copies them into each entity.
            ringtoneAdapter.refreshData(listRingtone, volume, isVibrate)
        })
        dialogSize()
    }

    private fun dialogSize() {
        val window = dialog!!.window
        val params = window!!.attributes
        // With integer division, a 2340-pixel-tall screen gives 2340 / 3 * 2 = 1560, which is two
        // thirds rather than the repeat dialog's half; the width is four fifths in both dialogs.
        // No background is set here, so the window keeps its default one.
        params.width = Resources.getSystem().displayMetrics.widthPixels / 5 * 4
        params.height = Resources.getSystem().displayMetrics.heightPixels / 3 * 2
        dialog!!.window!!.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Published on every destroy, even when no ringtone was picked.
        RxBus.publish(RxBus.SERVICE_RINGTONE_STOP, "")
    }
}
