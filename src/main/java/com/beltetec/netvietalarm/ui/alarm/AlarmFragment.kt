/*
 * Shows the alarm list screen: active alarms in a vertical list, with at most one native ad mixed
 * in, and inactive alarms in a horizontal list. dataReceive gets the view model and observes its
 * alarm live data, which onResume refreshes through getAllAlarm. Each emission is split by
 * isActive and handed to the two adapters built in onViewCreated. Toggling an item flips its flag,
 * saves it through the view model and schedules or cancels the system alarm, while swiping an
 * active row deletes it. alarmViewModel is lateinit and set only in dataReceive, so that must run
 * before onResume or any adapter callback.
 */
package com.beltetec.netvietalarm.ui.alarm

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.beGone
import com.beltetec.netvietalarm.helper.beVisible
import com.beltetec.netvietalarm.helper.cancelAlarmClock
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity
import com.beltetec.netvietalarm.ui.alarm.adapter.AlarmAdapter
import com.beltetec.netvietalarm.ui.alarm.adapter.RecentAdapter
import com.beltetec.netvietalarm.ui.alarm.adapter.UnifiedNativeAdViewHolder
import com.beltetec.netvietalarm.ui.alarm.usercase.SpacesItemDecoration
import com.beltetec.netvietalarm.ui.alarm.viewmodel.AlarmViewModel
import com.beltetec.netvietalarm.ui.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmFragment : BaseFragment() {

    companion object {
        fun getInstance() = AlarmFragment()
    }

    private lateinit var recentAdapter: RecentAdapter
    private lateinit var alarmAdapter: AlarmAdapter

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private lateinit var alarmViewModel: AlarmViewModel

    override fun provideLayoutSource(): Int = R.layout.fragment_all_alarm

    /**
     * The injected viewModelFactory must be set here, before dataReceive passes it to
     * ViewModelProvider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun loadAdmobConfig() {
        // no-op
    }

    override fun loadFbConfig() {
        // no-op
    }

    /**
     * The observer is bound to viewLifecycleOwner, so the view must already exist when this is
     * called.
     */
    override fun dataReceive() {
        alarmViewModel =
            ViewModelProvider(this, viewModelFactory).get(AlarmViewModel::class.java)
        alarmViewModel.getAlarmLiveData().observe(viewLifecycleOwner, Observer { listObjectAll ->
            if (listObjectAll.isNotEmpty()) {
                // Typed as Any because it holds both AllAlarmElement rows and a native ad object.
                val mListObjectAlarm: ArrayList<Any> = ArrayList()
                CoroutineScope(Dispatchers.IO).launch {
                    val listObjectRecent = listObjectAll.filter { !it.alarmEntity.isActive }
                    val listObjectActive = listObjectAll.filter { it.alarmEntity.isActive }
                    mListObjectAlarm.addAll(listObjectActive)
                    // Insert one random native ad after the third active alarm
                    if (listObjectActive.size > 2 && Constants.mNativeAds.isNotEmpty()) {
                        // The size check keeps index 3 within bounds. For example, active alarms
                        // A, B, C and D give A, B, C, ad, D. With exactly three, index 3 equals
                        // the size, so the ad is appended at the end.
                        mListObjectAlarm.add(3, Constants.mNativeAds.shuffled().take(1)[0])
                    }
                    // Both adapters and the view visibility are touched only on the main thread.
                    // The filtering above runs on IO, and the view may be gone by the time it ends.
                    withContext(Dispatchers.Main) {
                        this@AlarmFragment.alarmAdapter.submitList(mListObjectAlarm)
                        this@AlarmFragment.recentAdapter.submitList(listObjectRecent)
                        view?.findViewById<ImageView>(R.id.img_place_holder)?.beGone()
                        view?.findViewById<LinearLayout>(R.id.group_alarm)?.beVisible()
                    }
                }
            } else {
                // With no alarms, this runs straight on the main thread and shows the placeholder
                // in place of both lists.
                requireView().findViewById<ImageView>(R.id.img_place_holder).beVisible()
                requireView().findViewById<LinearLayout>(R.id.group_alarm).beGone()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first lambda opens the editor for the alarm's id, which must be non-null. The second
        // re-activates an inactive alarm.
        recentAdapter = RecentAdapter(requireContext(), {
            openCrateAlarm(it.alarmEntity.id!!)
        }, {
            // The flag is set on the element before saving, so updateStatusAlarm reads the new
            // value and schedules the alarm.
            it.alarmEntity.isActive = true
            alarmViewModel.updateAlarm(it)
            updateStatusAlarm(it)
        })
        // Same shape as the recent adapter, but the second lambda deactivates, so
        // updateStatusAlarm cancels the alarm.
        alarmAdapter = AlarmAdapter(requireContext(), {
            openCrateAlarm(it.alarmEntity.id!!)
        }, {
            it.alarmEntity.isActive = false
            alarmViewModel.updateAlarm(it)
            updateStatusAlarm(it)
        })

        requireView().findViewById<RecyclerView>(R.id.rv_recent).apply {
            adapter = recentAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(SpacesItemDecoration(10))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_all_alarm_active).apply {
            adapter = alarmAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // Swipe-to-delete is attached to the active list only, and inactive alarms cannot be
        // swiped.
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(requireView().findViewById(R.id.rv_all_alarm_active))
    }

    /**
     * Picks the action from the current isActive flag. An active alarm is scheduled with the extra
     * argument true, and any other alarm is cancelled.
     */
    private fun updateStatusAlarm(allAlarmElement: AllAlarmElement) {
        if (allAlarmElement.alarmEntity.isActive) {
            requireContext().schedulerAlarm(
                allAlarmElement, true
            )
            return
        }
        requireContext().cancelAlarmClock(allAlarmElement)
    }

    private val itemTouchHelperCallback: ItemTouchHelper.SimpleCallback =
        object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun getSwipeDirs(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Returning 0 makes ad rows unswipeable, so onSwiped only ever gets alarm rows
                // from getDataFromPosition.
                if (viewHolder is UnifiedNativeAdViewHolder) {
                    return 0
                }
                return super.getSwipeDirs(recyclerView, viewHolder)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is read once and used for both the lookup and the removal. The
                // element is deleted through the view model, dropped from the adapter, then its
                // scheduled alarm is cancelled.
                val adapterPosition = viewHolder.adapterPosition
                val allAlarmElement = alarmAdapter.getDataFromPosition(adapterPosition)
                alarmViewModel.deleteAlarm(allAlarmElement)
                alarmAdapter.removeDataFromPosition(adapterPosition)
                requireContext().cancelAlarmClock(
                    allAlarmElement
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // Each resume requests a reload, and the result reaches the observer set up in
        // dataReceive.
        alarmViewModel.getAllAlarm()
    }

    private fun openCrateAlarm(id: Int) {
        AddAlarmActivity.getInstance(id, requireContext())
    }

    override fun fragmentBackPress() {

    }

}
