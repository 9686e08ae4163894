/*
 * Shows an exercise panel whose visible controls, texts and optional countdown depend on a
 * PanelState. setState takes a State that bundles the panel state, the skip and pause callbacks
 * and an optional Timer. It wires clicks and visibility, fills state-specific text through the
 * set*State helpers, stops any running countdown and starts a new one when a timer is given. The
 * countdown subscription lives in disposable, is replaced on each setState and is disposed when
 * the view detaches.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.throttleClick
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.exercise_panel_layout.view.*
import timber.log.Timber

class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val dateFormatUtils = DateFormatUtils(
        CalendarUtils(context = context),
        ResourceWrapper(resources)
    )

    /**
     * Holds the one active countdown subscription, or null before any timer has started.
     */
    private var disposable: Disposable? = null

    init {
        inflate(context, R.layout.exercise_panel_layout, this)
    }

    fun setState(state: State) {
        val panelState = state.panelState

        // A tap on the whole panel pauses in Repeats, Duration and Tutorial, and skips in Title,
        // Prepare and Empty.
        throttleClick {
            if (
                panelState is PanelState.Repeats
                || panelState is PanelState.Duration
                || panelState == PanelState.Tutorial
            ) state.pauseAction() else state.skipAction()
        }

        panelSkipButton.throttleClick { state.skipAction() }

        panelDoneButton.throttleClick { state.skipAction() }

        panelPauseButton.throttleClick { state.pauseAction() }

        panelTutorialTextView.visibleIf { panelState == PanelState.Tutorial }

        panelOverlayView.visibleIf {
            panelState is PanelState.Title || panelState is PanelState.Prepare
        }

        panelSkipButton.visibleIf { panelState == PanelState.Tutorial }

        panelDoneButton.visibleIf { panelState is PanelState.Repeats }

        panelPauseButton.visibleIf { panelState is PanelState.Duration || panelState is PanelState.Repeats }

        panelInfoTextView.visibleIf { panelState is PanelState.Duration || panelState is PanelState.Repeats }

        // The safe call skips this update when panelProgressView resolves to null.
        panelProgressView?.visibleIf { panelState is PanelState.Duration }

        when (panelState) {
            is PanelState.Duration -> setDurationState(panelState)
            is PanelState.Repeats -> setRepeatsState(panelState)
            is PanelState.Title -> setTitleState(panelState)
            PanelState.Empty -> Unit
            PanelState.Prepare -> Unit
            PanelState.Tutorial -> Unit
        }

        // Disposed before a new timer starts, so an older countdown cannot keep writing to the
        // views or fire its completion callback after the state has changed.
        disposable?.dispose()

        state.timer?.let { timer -> startTimer(timer, state.panelState) }

        // Moves the overlay content and the pause button below the top system window inset.
        doOnApplyWindowInsets { _, insets ->
            panelOverlayView.updatePadding(top = insets.systemWindowInsetTop)

            val pauseButtonLayoutParams = panelPauseButton.layoutParams as ConstraintLayout.LayoutParams

            pauseButtonLayoutParams.topMargin = insets.systemWindowInsetTop

            panelPauseButton.layoutParams = pauseButtonLayoutParams

            insets
        }
    }

    private fun startTimer(timer: Timer, panelState: PanelState) {
        when (timer.type) {
            Timer.Type.COUNT_DOWN -> {
                // The remaining time comes from timer.tick(). For example, with duration 10,
                // period 1 and tick 3 it is 10 − 3·1 = 7. Emissions are dropped while
                // timer.pause() is true. takeWhile completes the stream once the value goes
                // negative.
                val observable = Observable
                    .interval(0L, timer.period, timer.timeUnit)
                    .filter { !timer.pause() }
                    .scan { accumulator, _ -> accumulator + 1L }
                    .map { timer.duration - timer.tick() * timer.period }
                    .takeWhile { time -> time >= 0 }
                    .observeOn(AndroidSchedulers.mainThread())

                disposable = observable.subscribe({ time ->
                    timer.next?.invoke(time)

                    when (panelState) {
                        PanelState.Empty -> Unit
                        is PanelState.Duration -> {
                            // Fills in the elapsed fraction. For example, with duration 10 and
                            // time 7 the progress is 3/10 = 0.3.
                            panelProgressView?.setProgress((timer.duration - time)
                                .toFloat() / timer.duration)
                            panelInfoTextView.text =
                                dateFormatUtils.getExerciseDurationCountDownTimer(time)
                        }
                        is PanelState.Repeats -> Unit
                        is PanelState.Title -> Unit
                        // Treats time as seconds and adds one, so time 0 shows 1000 ms and the
                        // visible countdown ends at one instead of zero.
                        PanelState.Prepare -> panelOverlayView.setTitle(
                            dateFormatUtils.getPrepareDurationCountDownTime(
                                TimeUnit.SECONDS.toMillis(time + 1)
                            )
                        )
                        PanelState.Tutorial -> Unit
                    }

                }, { throwable -> Timber.e(throwable) }, {
                    // Runs only on completion, after the remaining time has dropped below zero.
                    // Disposing the subscription early means it never runs.
                    timer.callback?.invoke()
                })
            }
        }
    }

    private fun setDurationState(state: PanelState.Duration) {
        panelAdditionalTextView.setTextOrGone(state.additionalText)
    }

    private fun setRepeatsState(state: PanelState.Repeats) {
        // In Repeats the info text is fixed; in Duration it is written by the timer ticks instead.
        panelInfoTextView.text = state.repeatsText
        panelAdditionalTextView.setTextOrGone(state.additionalText)
    }

    private fun setTitleState(state: PanelState.Title) {
        panelOverlayView.setTitle(state.title)
        panelOverlayView.setSubtitle(state.subtitle)
    }

    override fun onDetachedFromWindow() {
        // Disposed before detaching, so the main-thread subscriber stops touching the views.
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    data class State(
        val panelState: PanelState,
        val skipAction: () -> Unit,
        val pauseAction: () -> Unit,
        val timer: Timer? = null
    ) {
        companion object {
            /**
             * With Empty and no timer, setState hides every child it toggles, and a panel tap
             * calls the no-op skip.
             */
            val EMPTY = State(PanelState.Empty, {}, {})
        }
    }

    sealed class PanelState {
        object Tutorial : PanelState()
        data class Title(val title: String, val subtitle: String) : PanelState()
        object Prepare: PanelState()
        data class Duration(val additionalText: String?) : PanelState()
        data class Repeats(val repeatsText: String, val additionalText: String?) : PanelState()
        object Empty : PanelState()
    }
}
