/*
 * Shows an alarm dismissal screen where the user must solve a run of arithmetic problems before
 * the alarm stops. After onCreate reads the alarm id from navigation arguments, dataReceive loads
 * the alarm through SolvingMathViewModel, and its observer sets the problem count and difficulty
 * and draws the first problem. The keypad adapter's callback builds the typed answer in result and
 * checks it against resultProblem on the Result key. A correct answer shows the next problem, or
 * calls finishDisplayingAlarm once repeatTime answers are right. A CountDownTimer that restarts on
 * each correct answer, the emergency button and the back press all lead to snoozeAlarm, which
 * schedules a repeat of the alarm and closes the activity.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.solvingmath

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants.LEVEL_SHUTDOWN
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.helper.getNotificationManager
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.gone
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.helper.setupAlarmClock
import com.beltetec.netvietalarm.helper.visible
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.alarmnotify.adapter.SolvingMathAdapter
import com.beltetec.netvietalarm.ui.alarmnotify.model.KeyboardMath
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.SolvingMathViewModel
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.wigget.CustomTextView

import dagger.android.support.AndroidSupportInjection

import java.util.Calendar

import javax.inject.Inject

import kotlin.random.Random

class SolvingMathFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Digits typed so far, kept as text; it is cleared after every non-empty Result press, whether
     * the answer was right or wrong.
     */
    var result = ""
    /**
     * Scratch copy used only by the Delete key.
     */
    var temp = ""
    /**
     * 1-based number of the problem on screen, shown as "currentProblem/repeatTime".
     */
    var currentProblem = 1
    private val safeArgs: SolvingMathFragmentArgs by navArgs()

    private var idAlarm: Int? = null
    private var allAlarmElement: AllAlarmElement? = null
    private lateinit var solvingMathViewModel: SolvingMathViewModel
    private lateinit var solvingMathAdapter: SolvingMathAdapter

    /**
     * Created in onViewCreated; the emergency button and onDestroyView use it with !!, so they
     * rely on the view having been created.
     */
    internal var timer: CountDownTimer? = null
    internal var levelShutdown: LEVEL_SHUTDOWN? = null
    /**
     * Number of correct answers needed, taken from alarmShutDown.timeRepeat when the alarm loads;
     * it stays 0 until then.
     */
    internal var repeatTime: Int = 0

    /**
     * Expected answer of the problem on screen, set by initNumberInProblem and compared in the
     * Result branch.
     */
    var resultProblem: Long = 0
    override fun dataReceive() {
        solvingMathViewModel =
                ViewModelProvider(this, viewModelFactory).get(SolvingMathViewModel::class.java)
        // idAlarm is set in onCreate, so this must run after onCreate or the !! throws.
        solvingMathViewModel.getDataAlarmById(idAlarm!!)
        solvingMathViewModel.alarmLiveData.observe(this, Observer { all ->
            if (all != null) {
                allAlarmElement = all
                Logger.printDebug("Data============$all")
                repeatTime = all.alarmShutDown.timeRepeat
                requireView().findViewById<CustomTextView>(R.id.tv_number_problem).text =
                        "$currentProblem/$repeatTime"
                levelShutdown = all.alarmShutDown.levelShutdown
                // With a null level no problem is drawn and resultProblem keeps its previous
                // value.
                levelShutdown?.let {
                    initProblem(it)
                }
            } else {
                finishDisplayingAlarm()
            }
        })
    }
    /**
     * Posts the delayed hide of the answer animation; its pending posts are dropped on the last
     * correct answer and in onDestroyView.
     */
    var handler = Handler()
    override fun fragmentBackPress() {
        snoozeAlarm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        idAlarm = safeArgs.idAlarm
    }

    private fun anabelWindowsFlags() {
        // Lets the screen appear over the lock screen and stay lit while the alarm rings.
        requireActivity().window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        anabelWindowsFlags()
        requireContext().apply {
            timer = object : CountDownTimer(
                    (getSharedConfig().snoozeTime * 1000).toLong(),
                    1000L
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left, rounded down, so 29500 ms shows 29.
                    val seconds = millisUntilFinished / 1000
                    requireView().findViewById<CustomTextView>(R.id.tv_count_down_solving_math).text =
                            seconds.toString()
                }

                override fun onFinish() {
                    // Running out of time snoozes the alarm rather than dismissing it.
                    snoozeAlarm()
                }
            }
            timer!!.start()
            solvingMathAdapter = SolvingMathAdapter {
                when (it) {
                    is KeyboardMath.Number -> {
                        requireView().findViewById<CustomTextView>(R.id.tv_result).visible()
                        result += it.value
                        requireView().findViewById<CustomTextView>(R.id.tv_result).text =
                                result
                        requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect).gone()
                    }
                    KeyboardMath.Result -> {
                        // Pressing Result with nothing typed does nothing.
                        if (result != "") {
                            requireView().findViewById<CustomTextView>(R.id.tv_result).gone()
                            requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect)
                                    .visible()
                            // The mark shown next is hidden after one second, whether the answer
                            // was right or wrong.
                            handler.postDelayed(Runnable {
                                requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect)
                                        .gone()
                            }, 1000)
                            // toLongOrNull gives null for text too long for a Long, which never
                            // equals resultProblem, so it counts as wrong.
                            if (result.toLongOrNull() == resultProblem) {
                                // currentProblem starts at 1, so repeatTime problems are needed in total.
                                // With repeatTime at 1 or less, the first correct answer finishes.
                                if (currentProblem < repeatTime) {
                                    requireView().findViewById<CustomTextView>(R.id.tv_number_problem).text =
                                            "${++currentProblem}/$repeatTime"
                                    // Cancel then start restarts the countdown from the full
                                    // snooze time for each new problem.
                                    timer!!.cancel()
                                    timer!!.start()
                                    levelShutdown?.let {
                                        initProblem(it)
                                    }
                                    requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect)
                                            .setAnimation(R.raw.correct_animation)
                                    requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect).playAnimation()
                                } else {
                                    requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect)
                                            .setAnimation(R.raw.correct_animation)
                                    requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect).playAnimation()
                                    // Drops the pending hide so it cannot touch the view after
                                    // navigating away.
                                    handler.removeCallbacksAndMessages(null)
                                    finishDisplayingAlarm()
                                }
                            } else {
                                requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect)
                                        .setAnimation(R.raw.incorrect_animation)
                                requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect).playAnimation()
                                (requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                                    400
                                )
                            }
                            // Reset so the next answer starts empty.
                            result = ""
                        }
                    }
                    KeyboardMath.Delete -> {
                        // Removes only the last digit; an empty answer is left unchanged.
                        if (result.length > 0) {
                            temp = result.substring(0, result.length - 1)
                            requireView().findViewById<CustomTextView>(R.id.tv_result).visible()
                            result = temp
                            requireView().findViewById<LottieAnimationView>(R.id.anim_incorrect).gone()
                            requireView().findViewById<CustomTextView>(R.id.tv_result).text =
                                    result
                        }
                    }
                    else -> {
                    }
                }
            }
            requireView().findViewById<Button>(R.id.btn_emergency).setOnClickListener {
                // Stopping the timer first keeps onFinish from snoozing a second time.
                timer!!.cancel()
                snoozeAlarm()
            }
            requireView().findViewById<RecyclerView>(R.id.rv_keyboard_solving_math).apply {
                adapter = solvingMathAdapter
                // Three keys per row, matching the spacing decoration below.
                layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                    30, true
                ))
            }
        }
    }

    /**
     * Does nothing until the alarm has loaded.
     */
    private fun snoozeAlarm() {
        requireContext().apply {
            // The time of snoozing.
            val calendar = Calendar.getInstance()
            // Minutes since midnight, so 07:03 gives 423.
            val currentTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)
            // For example, timeExactly=420 and timeRepeat=5 give 415. A currentTime of 418 then
            // gives fixTime=3, and with second 20 the delay is 300-180-20=100.
            val exactlyTime = (allAlarmElement ?: return).alarmEntity.timeExactly - getSharedConfig().timeRepeat
            // Delay in seconds; minutes already past the alarm time are subtracted
            if (currentTime > exactlyTime) {
                val fixTime = currentTime.minus(exactlyTime)
                val secondsAfter =
                        getSharedConfig().timeRepeat * 60
                setupAlarmClock(allAlarmElement!!, secondsAfter - fixTime * 60 - calendar.get(
                    Calendar.SECOND))
            } else {
                // With timeRepeat=5 at second 20, this gives 300-20=280 seconds.
                val secondsAfter =
                        getSharedConfig().timeRepeat * 60
                setupAlarmClock(allAlarmElement!!, secondsAfter - calendar.get(Calendar.SECOND))
            }
        }
        // Both exit paths publish the same event ALARM_STOP_RINGTONE and clear all notifications on O and above.
        requireActivity().finish()
        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        // Stops the ringtone service directly, in addition to the event published above.
        requireContext().stopService(Intent(requireContext(), AlarmRingtoneService::class.java))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }
    }

    internal fun finishDisplayingAlarm() {
        allAlarmElement?.apply {
            // Resets the target minute to the alarm's set time, converted with
            // convertStringToMinutes, and clears the snooze count before saving. Both the save and
            // the rescheduling are skipped when no alarm was loaded.
            alarmEntity.timeExactly = alarmEntity.timeAlarm.convertStringToMinutes()
            alarmEntity.snoozeTime = 0
            solvingMathViewModel.updateAlarm(this)
            requireContext().schedulerAlarm(this, false)
        }
        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }
        // Unlike snoozeAlarm, this keeps the activity open and moves on to the thank-you screen.
        requireView().findNavController().navigate(R.id.action_solvingMathFragment_to_thankYouFragment)

    }

    /**
     * Maps the level to operand ranges. Any other level leaves the previous problem and answer in
     * place.
     */
    internal fun initProblem(levelShutdown: LEVEL_SHUTDOWN) {
        when (levelShutdown) {
            LEVEL_SHUTDOWN.VERY_EASY -> {
                // Random.nextLong excludes the upper bound, so each operand here is 1 to 8 and the
                // sum is 2 to 16.
                initNumberInProblem(1, 9, false)
            }
            LEVEL_SHUTDOWN.EASY -> {
                initNumberInProblem(10, 19, false)
            }
            LEVEL_SHUTDOWN.MEDIUM -> {
                initNumberInProblem(20, 99, false)
            }
            LEVEL_SHUTDOWN.HARD -> {
                // from and to are ignored for HARD and VERY_HARD; their ranges are fixed inside
                // initNumberInProblem.
                initNumberInProblem(0, 0, false, true)
            }
            LEVEL_SHUTDOWN.VERY_HARD -> {
                initNumberInProblem(0, 0, true, false)
            }
            else -> {

            }
        }
    }

    private fun initNumberInProblem(
            from: Long = 0,
            to: Long = 0,
            isVeryHard: Boolean = false,
            isHard: Boolean = false
    ) {
        // Sum problem with both operands drawn from the same range.
        if (!isVeryHard && !isHard) {
            val a = getRandomNumber(from, to)
            val b = getRandomNumber(from, to)
            resultProblem = a + b
            requireView().findViewById<CustomTextView>(R.id.tv_calculation).text =
                    "$a + $b"
        } else {
            var a = 0L
            var temp: Long
            // VERY_HARD uses a two-digit a and HARD a one-digit a; both add a three-digit temp.
            when (isVeryHard) {
                true -> {
                    a = getRandomNumber(10, 99)
                    temp = getRandomNumber(100, 999)
                }
                false -> {
                    a = getRandomNumber(1, 9)
                    temp = getRandomNumber(100, 999)
                }
            }
            val b = getRandomNumber(10, 99)
            // For example, b=12, a=7 and temp=150 give 12*7+150=234, shown as "(12 x 7) + 150".
            resultProblem = a * b + temp
            requireView().findViewById<CustomTextView>(R.id.tv_calculation).text =
                    "($b x $a) + $temp"
        }
    }


    private fun getRandomNumber(from: Long, to: Long): Long {
        // The upper bound is excluded, and from must be below to or the call throws.
        return Random.nextLong(from, to)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer and the pending hide of the answer mark are stopped with the view, because
        // both call requireView.
        timer!!.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Left empty, so this screen loads no AdMob config.
     */
    override fun loadAdmobConfig() {

    }

    override fun loadFbConfig() {
    }

    override fun provideLayoutSource(): Int {
        // This layout must hold every view id looked up above.
        return R.layout.fragment_solving_math
    }


}
