/*
 * Lists the ringtones whose isSystemRingtone is 0 from the host activity's "ring_tone" extra. It
 * passes the volume and vibrate extras on to the row adapter. The fragment keeps its own list of
 * those entries and subscribes to RxBus NOTE_RINGTONE_SELECT in onResume. When a selection
 * arrives, it resets the entries' active flags and redraws the list. It publishes
 * SERVICE_RINGTONE_STOP when it is destroyed.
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

class AlarmLibraryFragment : Fragment() {
    /**
     * These fields are filled from the extras in onViewCreated and handed to every refreshData
     * call, including the ones made after a selection.
     */
    private var volume: Int = 0
    private var isVibrate: Boolean = false
    private var isSystemRingtone: Int = 0

    private lateinit var ringtoneAdapter: RingtoneAdapter
    private val listRingtone = ArrayList<RingtoneEntity>()

    companion object {
        @JvmStatic
        fun newInstance() = AlarmLibraryFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_alarm_library, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built with a fixed colour so the lateinit field is set even when the intent has no
        // extras. When extras exist, the block below replaces it with one that uses the "color"
        // extra.
        ringtoneAdapter = RingtoneAdapter(0xFF7CCABD.toInt())
        var data: List<RingtoneEntity>? = activity?.intent?.extras?.getParcelableArrayList<RingtoneEntity>(
            "ring_tone"
        )
        // Keeps only this tab's entries. MyLibraryFragment takes those with isSystemRingtone == 1,
        // so an entry with any other value appears in neither tab.
        data = data?.filter { it.isSystemRingtone == 0 }

        activity?.intent?.extras?.let {
            // Missing keys fall back to defaults: the colour to colorAppBase, volume and
            // isSystemRingtone to 0, and vibrate to false.
            var color = it.getInt("color", ContextCompat.getColor(requireContext(), R.color.colorAppBase))
            volume = it.getInt("volume")
            isVibrate = it.getBoolean("vibrate")
            isSystemRingtone = it.getInt("isSystemRingtone")
            ringtoneAdapter = RingtoneAdapter(color)
            requireView().findViewById<RecyclerView>(R.id.rcv_library_system).adapter =
                ringtoneAdapter
            requireView().findViewById<RecyclerView>(R.id.rcv_library_system).layoutManager =
                LinearLayoutManager(requireContext())
            if (data != null) {
                // The list holds the same entry objects as the filtered extras, so the later
                // selection handler changes the active flags on those objects.
                listRingtone.addAll(data)
                ringtoneAdapter.refreshData(listRingtone, volume, isVibrate)
            }


        }


    }


    override fun onResume() {
        super.onResume()
        // Anything published on NOTE_RINGTONE_SELECT must be a RingtoneEntity, or the cast throws. Entries are
        // matched by path: every entry with an equal path becomes active and all others inactive.
        RxBus.subscribe(RxBus.NOTE_RINGTONE_SELECT, this, Consumer { t ->
            t as RingtoneEntity
            Logger.printDebug("RingtoneEntity =====${t}")
            listRingtone.forEach { ringtoneEntity ->
                ringtoneEntity.active = ringtoneEntity.path == t.path
            }
            ringtoneAdapter.refreshData(listRingtone, volume, isVibrate)
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // This is sent every time this fragment instance is destroyed. The event carries no
        // ringtone data.
        RxBus.publish(RxBus.SERVICE_RINGTONE_STOP, "")
    }


}
