/*
 * Runs a countdown timer screen backed by TimerViewModel. User actions go to the view model:
 * picking or adding a quick timer, start or pause, and reset. The screen then redraws from the
 * TimerState values observed on liveDataTimerState. Each state carries a pair: the first value is
 * drawn as the countdown text and progress points, and the second as the total time. The
 * TimerAdapter grid reports picks and deletions back here, and count remembers the last started
 * duration so a deletion can reset the timer. The activity's ad banner is hidden while this screen
 * is resumed and shown again on pause or when the view is destroyed.
 */
package com.beltetec.netvietalarm.ui.timer.timer

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.helper.beGone
import com.beltetec.netvietalarm.helper.beVisible
import com.beltetec.netvietalarm.helper.convertToHourMinuteSecond
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.dialog.RatingExitDialog
import com.beltetec.netvietalarm.ui.main.MainActivity
import kotlinx.android.synthetic.main.fragment_timer.view.*

class TimerFragment : BaseFragment() {
    val timerViewModel by viewModels<TimerViewModel>()
    // Assigned in onViewCreated; the add callback refers to it inside a lambda that only runs
    // after the assignment has happened.
    lateinit var timerAdapter: TimerAdapter
    // Seconds of the timer last started from this screen; the delete callback compares a removed
    // quick timer's duration against it.
    var count = 0
    // True means the next tap on btn_up_quick_timer grows the quick-timer panel; false means it
    // shrinks it.
    private var isCollapsed: Boolean = true

    companion object {
        @JvmStatic
        fun newInstance() = TimerFragment().apply {
            arguments = Bundle()
        }
    }

    override fun provideLayoutSource(): Int = R.layout.fragment_timer

    override fun loadAdmobConfig() {
    }

    override fun loadFbConfig() {
    }

    override fun dataReceive() {
    }

    override fun fragmentBackPress() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A monospace face keeps every digit the same width, so the countdown text does not shift
        // sideways as it ticks.
        requireView().tv_count_down.typeface = Typeface.MONOSPACE
        requireView().tv_count_down.text = 0.convertToHourMinuteSecond()
        requireView().tv_total_time.text = getString(R.string.total_time, 0.convertToHourMinuteSecond())

        timerAdapter = TimerAdapter(
            { dataQuickTimer ->
                firebaseAnalytics.logEvent("click_add_stopwatch", null)
                // A null item from the adapter means the add entry was tapped rather than an
                // existing quick timer.
                if (dataQuickTimer == null) {
                    showDialog {
                        // A total of zero, with all three pickers at 0, is ignored, so no timer is
                        // started or stored.
                        if (it > 0) {
                            timerViewModel.initTimer(it)
                            count = it
                            if (timerAdapter.addQuickTimer(it)) timerAdapter.addQuickTimer(it)
                            else Toast.makeText(context, "Duplicate Timer", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                } else {
                    timerViewModel.initTimer(dataQuickTimer.duration)
                    // count holds the duration of the timer last set, picked or new, so the
                    // delete callback below compares against it.
                    count = dataQuickTimer.duration
                }
            },
            {
                // Deleting a quick timer whose duration equals count resets the view model; any
                // other deletion leaves the current timer alone. The match is by duration only, so
                // any entry of that length triggers it.
                if (it == count) {
                    timerViewModel.resetTimer()
                    Logger.printDebug("ResetWhenDelete")
                }
            }
        )

        // Bound to viewLifecycleOwner, so no update reaches requireView after the view is gone;
        // updateButtons runs first for every state.
        timerViewModel.liveDataTimerState.observe(viewLifecycleOwner, {
            updateButtons(it)
            if (it == TimerState.Stopped) {
                // Stopped zeroes the countdown, the total and the progress points.
                requireView().tv_count_down.text = 0.convertToHourMinuteSecond()
                requireView().tv_total_time.text = getString(
                    R.string.total_time, 0.convertToHourMinuteSecond()
                )
                requireView().progress_timer.setPoints(0)
            } else if (it is TimerState.Paused) {
                requireView().tv_count_down.text = it.data.first
                    .convertToHourMinuteSecond()
                requireView().tv_total_time.text = getString(
                    R.string.total_time, it.data.second.convertToHourMinuteSecond()
                )
                // Paused and Running redraw identically here; only the button icon from
                // updateButtons differs.
                requireView().progress_timer.setPoints(it.data.first)
            } else if (it is TimerState.Running) {
                requireView().tv_count_down.text = it.data.first
                    .convertToHourMinuteSecond()
                requireView().tv_total_time.text = getString(
                    R.string.total_time, it.data.second.convertToHourMinuteSecond()
                )
                requireView().progress_timer.setPoints(it.data.first)
            } else if (it is TimerState.Init) {
                // Init sets the progress range to 0..total and fills it. For example, a 90-second
                // timer gets max 90 and points 90, and later states set points from the first
                // value.
                requireView().progress_timer.min = 0
                requireView().progress_timer.max = it.data.second
                requireView().progress_timer.setPoints(it.data.second)
                requireView().progress_timer.setStep(1)
                requireView().tv_total_time.text = getString(
                    R.string.total_time, it.data.second.convertToHourMinuteSecond()
                )
                requireView().tv_count_down.text = it.data.first
                    .convertToHourMinuteSecond()
            }
        })

        requireView().rv_quick_timer.adapter = timerAdapter
        // Four columns of quick timers, laid out vertically.
        requireView().rv_quick_timer.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)

        requireView().btn_action.setOnClickListener {
            // The icon is not changed here; it changes when the observer receives the state that
            // results.
            timerViewModel.setActionTimer()
            firebaseAnalytics.logEvent("click_start_timer", null)
        }

        requireView().btn_reset_timer.setOnClickListener {
            timerViewModel.resetTimer()
            // The rating dialog appears when the stored ratingCount is a multiple of 4, including
            // 0. Otherwise the count is raised by one through the shared config, so counts 1, 2
            // and 3 climb to 4 and the next reset shows the dialog.
            if (requireContext().getSharedConfig().ratingCount % 4 == 0) {
                RatingExitDialog(requireActivity(), firebaseAnalytics) {}
            } else {
                requireContext().getSharedConfig().ratingCount += 1
            }
        }

        requireView().btn_up_quick_timer.setOnClickListener {
            Logger.printDebug("TimerFragment " + resources.getDimension(R.dimen._20sdp).toInt())
            if (isCollapsed) {
                val transition = TransitionSet()
                    .addTransition(ChangeBounds())
                // The delayed transition must start before the layout params change, so that
                // ChangeBounds can animate from the old bounds to the new ones.
                TransitionManager.beginDelayedTransition(requireView().layout_quick_timer, transition)
                val layoutParams = requireView().layout_quick_timer.layoutParams
                // Expanding adds 500 pixels to the stored layout height and a bottom padding of
                // the _20sdp dimension.
                layoutParams.height = layoutParams.height + 500
                requireView().layout_quick_timer.setPadding(
                    0, 0, 0, resources.getDimension(R.dimen._20sdp).toInt()
                )
                requireView().layout_quick_timer.layoutParams = layoutParams
                requireView().btn_up_quick_timer.setImageResource(R.drawable.ic_arrow_down)
                isCollapsed = false
            } else {
                val transition = TransitionSet()
                    .addTransition(ChangeBounds())
                TransitionManager.beginDelayedTransition(requireView().layout_quick_timer, transition)
                val layoutParams = requireView().layout_quick_timer.layoutParams
                // Collapsing takes 500 from the measured height and clears the padding before
                // setting the arrow back to up.
                layoutParams.height = requireView().layout_quick_timer.height - 500
                requireView().layout_quick_timer.setPadding(0, 0, 0, 0)
                requireView().layout_quick_timer.layoutParams = layoutParams
                requireView().btn_up_quick_timer.setImageResource(R.drawable.ic_arrow_up)
                isCollapsed = true
            }
        }
    }

    // Opens the time-picker dialog and passes the chosen duration in seconds to callback when the
    // choose button is tapped; closing the dialog any other way never calls callback.
    fun showDialog(callback: (Int) -> Unit) {

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_time_picker)

        val numberPickerHours = dialog.findViewById<NumberPicker>(R.id.numberPickerHours)
        val numberPickerMinutes = dialog.findViewById<NumberPicker>(R.id.numberPickerMinutes)
        val numberPickerSeconds = dialog.findViewById<NumberPicker>(R.id.numberPickerSeconds)
        val btnChose = dialog.findViewById<Button>(R.id.btn_choose_timer)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Đặt giới hạn giá trị min và max cho NumberPicker
        numberPickerHours.minValue = 0
        // These ranges cap one pick at 23 hours, 59 minutes and 59 seconds.
        numberPickerHours.maxValue = 23

        numberPickerMinutes.minValue = 0
        numberPickerMinutes.maxValue = 59

        numberPickerSeconds.minValue = 0
        numberPickerSeconds.maxValue = 59

        btnChose.setOnClickListener {
            // Hours and minutes are turned into seconds through the Constants values. For example,
            // 1, 2 and 3 give HOUR_SECONDS + 2 * MINUTE_SECONDS + 3.
            callback(
                numberPickerHours.value * Constants.HOUR_SECONDS + numberPickerMinutes.value * Constants.MINUTE_SECONDS + numberPickerSeconds.value
            )
            dialog.dismiss()
        }

        dialog.show()
        // The width is applied after show(), and it copies the window's current attributes,
        // replacing only the width.
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Get the width of the screen
        val width = displayMetrics.widthPixels
        // set dialog width to 80% of the screen width
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        // For example, a 1080-pixel-wide screen gives a dialog 864 pixels wide.
        layoutParams.width = (width * 0.8f).toInt()
        dialog.window!!.attributes = layoutParams
    }

    // Only Running shows the pause icon; Stopped, Init and Paused all show play.
    private fun updateButtons(timerState: TimerState<Pair<Int, Int>>) {
        if (timerState == TimerState.Stopped) {
            requireView().btn_action.setImageResource(R.drawable.ic_play)
        } else if (timerState is TimerState.Init) {
            requireView().btn_action.setImageResource(R.drawable.ic_play)
        } else if (timerState is TimerState.Paused) {
            requireView().btn_action.setImageResource(R.drawable.ic_play)
        } else if (timerState is TimerState.Running) {
            requireView().btn_action.setImageResource(R.drawable.ic_pause)
        }
    }

    override fun onResume() {
        // The ad banner is hidden for as long as this screen is in the foreground.
        super.onResume()
        (activity as MainActivity).findViewById<RelativeLayout>(
            R.id.rl_adView
        ).beGone()
    }

    override fun onPause() {
        // Restores the banner when this screen leaves the foreground.
        super.onPause()
        (activity as MainActivity).findViewById<RelativeLayout>(
            R.id.rl_adView
        ).beVisible()
    }

    override fun onDestroyView() {
        // Restores the banner again when the view is torn down, in case onPause did not run first.
        super.onDestroyView()
        (activity as MainActivity).findViewById<RelativeLayout>(
            R.id.rl_adView
        ).beVisible()
    }
}
