/*
 * Lists the ringtones whose isSystemRingtone is 1 from the host activity's "ring_tone" extra,
 * using the colour, volume and vibrate extras. It keeps those entries in its own list, which the
 * NOTE_RINGTONE_SELECT subscription made in onResume updates. After each selection the fragment
 * marks the chosen path active and redraws. It publishes SERVICE_RINGTONE_STOP when destroyed.
 */
package com.beltetec.netvietalarm.ui.addAlarm.ringtone.libaryringtone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.addnote.adapter.RingtoneAdapter
import io.reactivex.functions.Consumer

class MyLibraryFragment : Fragment() {
    private var volume: Int = 0
    /**
     * The initial 1 is replaced in onViewCreated by the "isSystemRingtone" extra, which defaults
     * to 0 when absent.
     */
    private var isSystemRingtone: Int = 1
    private var isVibrate: Boolean = false

    private lateinit var ringtoneAdapter: RingtoneAdapter
    private val listRingtone = ArrayList<RingtoneEntity>()

    companion object {
        @JvmStatic
        fun newInstance() = MyLibraryFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_my_library, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ringtoneAdapter is assigned only inside the extras block below, so without extras the
        // lateinit field is never set.
        var data: List<RingtoneEntity>? = activity?.intent?.extras?.getParcelableArrayList<RingtoneEntity>(
            "ring_tone"
        )
        // This is the complement of AlarmLibraryFragment's filter, which keeps isSystemRingtone ==
        // 0.
        data = data?.filter { it.isSystemRingtone == 1 }
        activity?.intent?.extras?.let {
            var color = it.getInt("color", ContextCompat.getColor(requireContext(), R.color.colorAppBase))
            volume = it.getInt("volume")
            isSystemRingtone = it.getInt("isSystemRingtone")
            isVibrate = it.getBoolean("vibrate")
            ringtoneAdapter = RingtoneAdapter(color)
            requireView().findViewById<RecyclerView>(R.id.rcv_library_ringtone).adapter =
                ringtoneAdapter
            requireView().findViewById<RecyclerView>(R.id.rcv_library_ringtone).layoutManager =
                LinearLayoutManager(requireContext())

            if (data != null) {
                listRingtone.addAll(data)
                ringtoneAdapter.refreshData(listRingtone, volume, isVibrate)
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // The event payload is cast to RingtoneEntity, so any other type published on this channel
        // throws.
        RxBus.subscribe(RxBus.NOTE_RINGTONE_SELECT, this, Consumer { t ->
            t as RingtoneEntity
            Logger.printDebug("RingtoneEntity =====${t}")
            // Matching is by path. For example, with entries at paths A and B and a selected path
            // B, A becomes inactive and B active. If no path matches, every entry ends up
            // inactive.
            listRingtone.forEachIndexed { index, ringtoneEntity ->
                if (ringtoneEntity.path == t.path) {
                    ringtoneEntity.active = true
                } else {
                    ringtoneEntity.active = false
                }
            }
            ringtoneAdapter.refreshData(listRingtone, volume, isVibrate)
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Same SERVICE_RINGTONE_STOP notice as AlarmLibraryFragment. Each tab sends its own when it is destroyed.
        RxBus.publish(RxBus.SERVICE_RINGTONE_STOP, "")
    }
}
