/*
 * Shows a stopwatch screen whose time, state and laps live in StopWatchViewModel, which outlives
 * the fragment's view. Taps on the start and lap buttons only call the view model, and the
 * fragment reacts through three LiveData observers tied to viewLifecycleOwner. The state observer
 * sets the time text and, through updateButtons, the button icons. The count observer shows or
 * hides the lap list and redraws it, and the rating observer may open a rating dialog. The adapter
 * is built before the count observer is registered, because that observer calls it.
 */
package com.beltetec.netvietalarm.ui.timer.stopwatch

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.convertToMinuteSecondMillisecond
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.gone
import com.beltetec.netvietalarm.helper.visible
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.dialog.RatingExitDialog
import com.beltetec.netvietalarm.ui.wigget.CustomTextView

//! Fragment for displaying stop watch fragment
class StopwatchFragment : BaseFragment() {

    private val stopWatchViewModel: StopWatchViewModel by viewModels()
    private lateinit var stopWatchAdapter: StopWatchAdapter
    /**
     * Builds the fragment with an empty argument Bundle; onCreate reads nothing from it.
     */
    companion object {
        @JvmStatic
        fun newInstance() = StopwatchFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun provideLayoutSource(): Int {
        return R.layout.fragment_stopwatch
    }

    /**
     * These base class hooks are left as no-ops for this screen.
     */
    override fun loadAdmobConfig() {

    }

    override fun loadFbConfig() {

    }

    override fun dataReceive() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A monospace face keeps each digit the same width, so the text does not shift as the time
        // ticks.
        requireView().findViewById<CustomTextView>(R.id.tv_stopwatch).run {
            typeface = Typeface.MONOSPACE
        }
        // Shows zero before the view model sends its first state.
        requireView().findViewById<CustomTextView>(R.id.tv_stopwatch).text =
            0.convertToMinuteSecondMillisecond()
        // The adapter is handed the view model's laps and does not track changes itself; the count
        // observer below calls notifyDataSetChanged to redraw it.
        stopWatchAdapter = StopWatchAdapter(stopWatchViewModel.laps)
        requireView().findViewById<RecyclerView>(R.id.rv_time_lap).adapter = stopWatchAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_time_lap).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<ImageButton>(R.id.btn_start_stopwatch).setOnClickListener {
            stopWatchViewModel.setActionStopWatch()
        }

        requireView().findViewById<ImageButton>(R.id.btn_save_lap).setOnClickListener {
            stopWatchViewModel.setTimeLapStopWatch()
        }

        // Start resets the text to zero and shows the lap button; Pause and Running both show the
        // elapsed value carried in state.data.
        stopWatchViewModel.liveDataStopWatchState.observe(viewLifecycleOwner, Observer { state ->
            updateButtons(state)
            when (state) {
                StopWatchState.Start -> {
                    requireView().findViewById<CustomTextView>(R.id.tv_stopwatch).text =
                        0.convertToMinuteSecondMillisecond()
                    requireView().findViewById<ImageButton>(R.id.btn_save_lap).visibility =
                        View.VISIBLE
                }
                is StopWatchState.Pause -> requireView().findViewById<CustomTextView>(R.id.tv_stopwatch).text =
                    state.data.convertToMinuteSecondMillisecond()
                is StopWatchState.Running -> requireView().findViewById<CustomTextView>(R.id.tv_stopwatch).text =
                    state.data.convertToMinuteSecondMillisecond()
            }
        })
        // The view model has already added or cleared the laps; a view made again gets the last
        // value once more and only shows them.
        stopWatchViewModel.currentCountLiveData.observe(viewLifecycleOwner, Observer { millisecond ->
            if (millisecond == null || millisecond != 0) {
                // Only an exact zero hides the list: a null or any nonzero value shows it, so 0
                // gives gone and 1500 gives visible.
                requireView().findViewById<RecyclerView>(R.id.rv_time_lap).visible()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_time_lap).gone()
            }
            stopWatchAdapter.notifyDataSetChanged()
        })

        stopWatchViewModel.showRating.observe(viewLifecycleOwner, Observer {
            // When ratingCount is a multiple of four, for example 0 or 4, the dialog is built and
            // the count is left as it is; otherwise the count goes up by one, for example from 1
            // to 2.
            if (requireContext().getSharedConfig().ratingCount % 4 == 0) {
                RatingExitDialog(requireActivity(),firebaseAnalytics){}
            } else {
                requireContext().getSharedConfig().ratingCount++
            }
        })

    }

    /**
     * Running shows the lap and pause icons, Start shows the lap and play icons, and Pause
     * switches the lap button to a replay icon beside play.
     */
    private fun updateButtons(stopWatchState: StopWatchState<Int>) {
        when (stopWatchState) {
            is StopWatchState.Running -> {
                requireView().findViewById<ImageButton>(R.id.btn_save_lap)
                    .setImageResource(R.drawable.ic_time_lap)
                requireView().findViewById<ImageButton>(R.id.btn_start_stopwatch)
                    .setImageResource(R.drawable.ic_pause)
            }
            StopWatchState.Start -> {
                requireView().findViewById<ImageButton>(R.id.btn_save_lap)
                    .setImageResource(R.drawable.ic_time_lap)
                requireView().findViewById<ImageButton>(R.id.btn_start_stopwatch)
                    .setImageResource(R.drawable.ic_play)
            }
            is StopWatchState.Pause -> {
                requireView().findViewById<ImageButton>(R.id.btn_save_lap)
                    .setImageResource(R.drawable.ic_replay)
                requireView().findViewById<ImageButton>(R.id.btn_start_stopwatch)
                    .setImageResource(R.drawable.ic_play)
            }
        }
    }

    /**
     * Back presses get no extra handling here.
     */
    override fun fragmentBackPress() {

    }

}
