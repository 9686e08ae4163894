/*
 * Shows a rest countdown between exercises. setState wires the click handlers and next-exercise
 * title, then starts an RxJava countdown whose values are formatted into the duration text on the
 * main thread. The single disposable field holds the running countdown, so each new state and each
 * detach stops the previous one.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import timber.log.Timber

class ExerciseRestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null
    private val dateFormatUtils = DateFormatUtils(CalendarUtils(context), ResourceWrapper(resources))

    init {
        inflate(context, R.layout.exercise_rest_layout, this)
    }

    fun setState(state: State) {
        val restState = state.restState
        // The listener captures this call's restState, so taps reach pauseAction only if that
        // state was InProgress; each setState replaces the earlier listener.
        setOnClickListener { if (restState is RestState.InProgress) state.pauseAction() }
        visibleIf { restState is RestState.InProgress }
        when (restState) {
            RestState.Empty -> Unit
            is RestState.InProgress -> setInProgressState(restState)
        }
        // Disposing first keeps at most one countdown subscribed; a state without a timer stops
        // the old countdown and starts none.
        disposable?.dispose()
        state.timer?.let { timer -> startTimer(timer, restState) }
    }

    private fun startTimer(timer: Timer, restState: RestState) {
        when (timer.type) {
            Timer.Type.COUNT_DOWN -> {
                // interval fires at once, then every period on RxJava's computation scheduler,
                // dropping ticks while timer.pause() is true. With duration 3000 and period 1000,
                // if tick() yields 0 to 4, the values are 3000, 2000, 1000, 0 and then -1000,
                // which takeWhile rejects, completing the stream and running callback; an error is
                // only logged and skips callback.
                disposable =
                    Observable.interval(0, timer.period, timer.timeUnit)
                        .filter { !timer.pause() }
                        .scan { count, _ -> count + 1 }
                        // remaining time, derived from the timer's own tick count
                        .map { timer.duration - timer.tick().toLong() * timer.period }
                        .takeWhile { it >= 0 }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { time ->
                                timer.next?.invoke(time)
                                when (restState) {
                                    RestState.Empty -> Unit
                                    is RestState.InProgress -> {
                                        val text =
                                            dateFormatUtils.getRestDurationCountDownTimer(time)
                                        findViewById<TextView>(R.id.exerciseRestDurationView).text = text
                                    }
                                }
                            },
                            { Timber.e(it) },
                            { timer.callback?.invoke() }
                        )
            }
        }
    }

    private fun setInProgressState(restState: RestState.InProgress) {
        findViewById<ExerciseRestNextExerciseView>(R.id.exerciseRestNextExercise).setOnClickListener { restState.action() }
        findViewById<ExerciseRestNextExerciseView>(R.id.exerciseRestNextExercise).setNextExerciseTitle(restState.title)
    }

    /**
     * Stopping the countdown here keeps ticks from updating this view or calling next and callback
     * after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    data class State(val restState: RestState, val pauseAction: () -> Unit, val timer: Timer? = null) {
        companion object {
            /**
             * Empty rest state, a no-op pause action and no timer, so passing it to setState just
             * stops any running countdown.
             */
            val EMPTY = State(RestState.Empty, {})
        }
    }

    sealed class RestState {
        data class InProgress(val title: String, val action: () -> Unit = {}) : RestState()
        object Empty : RestState()
    }

}
