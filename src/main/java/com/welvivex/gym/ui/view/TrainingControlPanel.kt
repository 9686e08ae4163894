/*
 * A ConstraintLayout panel with an action button and a timer text whose content, background color
 * and visibility follow a State object. setState animates the background from the previous state's
 * color to the new one, shows or hides the button and re-anchors the timer's end to match, binds
 * the click to the state's action, then stores the state and starts its timer if it has one. Every
 * timer mode runs on a one-second Rx interval held in a single disposable, which starting another
 * timer or detaching from the window disposes.
 */
package com.welvivex.gym.ui.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.utils.hideKeyboard
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.gym.ui.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.training_program_control_panel_view.view.*
import timber.log.Timber

class TrainingControlPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val CHANGE_STATE_ANIMATION_DURATION = 250L
        private const val TIMER_INTERVAL = 1L
    }

    private var timerDisposable: Disposable? = null
    private val dateFormatUtils = DateFormatUtils(CalendarUtils(context), ResourceWrapper(resources))

    /**
     * Read by setState as the animation's starting state, so it is replaced only after
     * animateStateChanging has run.
     */
    private var currentState = State.EMPTY

    init {
        View.inflate(context, R.layout.training_program_control_panel_view, this)
        // Previous and new states are both EMPTY here, so the color animation is skipped and the
        // final visibleIf condition is false.
        setState(currentState)
    }

    fun setState(state: State) {
        animateStateChanging(currentState, state)
        // EMPTY has an empty, not null, title, so it still takes the button branch.
        if (state.title != null) {
            controlActionButton.visibleIf { true }
            controlActionButton.setText(state.title)
            editConstraints {
                // With the button shown, the timer ends at the button's start; otherwise it
                // stretches to the parent's end.
                connect(R.id.controlTimer, ConstraintSet.END, R.id.controlActionButton, ConstraintSet.START, 0)
            }
        } else {
            controlActionButton.visibleIf { false }
            editConstraints {
                connect(R.id.controlTimer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            }
        }
        // Puts the lock icon at the end side; a resource id of 0 clears any drawable there.
        controlActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (state.showLock) R.drawable.ic_lock else 0, 0)


        controlActionButton.setOnClickListener {
            controlActionButton.hideKeyboard()
            state.action()
        }
        currentState = state

        state.timer?.let { startTimer(it) }

        // State is not a data class, so this compares references: only the EMPTY instance itself
        // makes the condition false, not another State("", {}).
        visibleIf { currentState != State.EMPTY }
    }

    private fun startTimer(timerState: PanelTimer) {
        timerDisposable?.dispose()
        when (timerState.type) {
            PanelTimer.Type.STATIC_TIME -> {
                controlTimer.text = dateFormatUtils.getTrainingControlPanelTime(timerState.time)
            }
            PanelTimer.Type.COUNT_DOWN -> {
                // Computed once at start. Example: hiddenTime 60000 with time 10000 ms ago shows
                // 50000, 49000, ... until a value of 0 or less ends the stream, which shows 0 and
                // fires the callback.
                val diffTimeFromStart = System.currentTimeMillis() - timerState.time
                timerDisposable = Observable.interval(0, TIMER_INTERVAL, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { timerState.hiddenTime - (it * 1000) - diffTimeFromStart }
                    .takeWhile { it > 0 }
                    .doOnComplete {
                        controlTimer.text = dateFormatUtils.getTrainingControlPanelTime(0)
                        timerState.callback?.invoke()
                    }
                    .subscribe({
                        controlTimer.text = dateFormatUtils.getTrainingControlPanelTime(it)
                    }, { Timber.e(it) })
            }
            PanelTimer.Type.HIDDEN_COUNT_DOWN -> {
                // The countdown only decides when the callback fires; the text shows time elapsed
                // since timerState.time, counting up. Errors are ignored.
                timerDisposable = Observable.interval(0, TIMER_INTERVAL, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { timerState.hiddenTime - (it * 1000) }
                    .takeWhile { it > 0 }
                    .doOnComplete {
                        timerState.callback?.invoke()
                    }
                    .subscribe({
                        controlTimer.text = dateFormatUtils.getTrainingControlPanelTime(System.currentTimeMillis() - timerState.time)
                    }, { })
            }
            PanelTimer.Type.TIMER -> {
                // Counts up from timerState.time with no end; it stops only when disposed.
                timerDisposable = Observable.interval(0, TIMER_INTERVAL, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { System.currentTimeMillis() - timerState.time }
                    .subscribe({
                        controlTimer.text = dateFormatUtils.getTrainingControlPanelTime(it)
                    }, { Timber.e(it) })
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable?.dispose()
    }

    private fun animateStateChanging(previousState: State, newState: State) {
        val previousColor = ContextCompat.getColor(context, previousState.colorRes ?: R.color.dark_1)
        val newColor = ContextCompat.getColor(context, newState.colorRes ?: R.color.dark_1)
        // Equal colors, including two states that both fall back to dark_1, skip the animation.
        if (previousColor == newColor) return
        ValueAnimator.ofObject(ArgbEvaluator(), previousColor, newColor).apply {
            duration = CHANGE_STATE_ANIMATION_DURATION
            addUpdateListener { this@TrainingControlPanel.setBackgroundColor(it.animatedValue as Int) }
        }.start()
    }

    /**
     * A null title hides the button; a null colorRes falls back to dark_1 for the background
     * animation.
     */
    class State(
        val title: String?,
        val action: () -> Unit,
        val colorRes: Int? = R.color.dark_1,
        val timer: PanelTimer? = null,
        val showLock: Boolean = false
    ) {
        companion object {
            val EMPTY = State("", {})
        }
    }

    /**
     * Copies the current constraints, lets the block change them, writes them back and requests a
     * new layout.
     */
    private fun ConstraintLayout.editConstraints(block: ConstraintSet.() -> Unit) {
        ConstraintSet().run {
            clone(this@editConstraints)
            block(this)
            applyTo(this@editConstraints)
        }
        requestLayout()
    }

    /**
     * Changes only the enabled flag; setState leaves it unchanged.
     */
    fun setControlButtonEnabled(isEnabled: Boolean) {
        controlActionButton.isEnabled = isEnabled
    }

}
