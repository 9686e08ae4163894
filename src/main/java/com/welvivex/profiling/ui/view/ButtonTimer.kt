/*
 * A button that disables itself while a one-minute countdown runs and shows the remaining time
 * each second inside a format string. When the countdown ends, it enables itself again with a
 * separate label. The inner Timer writes the outer view's text and enabled state directly, so
 * setButtonText and setAfterTimerText should be called before startTimer.
 */
package com.welvivex.profiling.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import com.welvivex.base.presentation.view.WButton

class ButtonTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WButton(context, attrs, defStyleAttr) {

    /**
     * Holds the last remaining milliseconds reported by onTick, and stays at 60000 until the first
     * tick arrives.
     */
    internal var currentTimeRemaining: Long = 60000

    /**
     * Created once with the default 60000 ms and a 1000 ms tick, so each startTimer call restarts
     * this same instance.
     */
    private var timer: Timer = Timer()
    private var timerText: String = ""
    private var afterTimerText: String = ""

    fun startTimer() {
        isEnabled = false
        timer.start()
    }

    fun setAfterTimerText(text: String) {
        afterTimerText = text
        setText(text)
    }

    fun setButtonText(text: String) {
        timerText = text
        setText(text)
    }

    private fun setTimerValue(countDown: Long) {
        val time = parseTimeToString(countDown)
        // timerText is used as a format pattern with one argument, so the time appears only if the
        // text contains a single placeholder such as %s.
        val formattedString = String.format(timerText, time)
        setText(formattedString)
    }

    private fun parseTimeToString(countDown: Long): String {
        // minutes holds the seconds within the current minute and hours holds whole minutes; for
        // 125000 ms, minutes is 125 % 60 = 5 and hours is 2, giving "(02:05)".
        var minutes =
            (((countDown / 1000) % 60)).toLong()
        var hours = 
            (((countDown / (1000 * 60)) % 60)).toLong()

        if (hours < 0) {
            hours = 0
        }

        if (minutes < 0) {
            minutes = 0
        }

        val minutesStr = if (minutes < 10) "0$minutes" else minutes.toString()
        val hoursStr = if (hours < 10) "0$hours" else hours.toString()

        return "($hoursStr:$minutesStr)"
    }

    inner class Timer(millisInFuture: Long = 60000) : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            isEnabled = true
            setText(afterTimerText)
        }

        override fun onTick(millisUntilFinished: Long) {
            currentTimeRemaining = millisUntilFinished
            setTimerValue(millisUntilFinished)
        }
    }
}
