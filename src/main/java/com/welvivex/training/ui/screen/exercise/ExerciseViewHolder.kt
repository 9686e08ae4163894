/*
 * Renders one exercise row with its title, description, divider and click callback, then chooses
 * colours, visibility and the progress bar's state from the model's flags. A running exercise with
 * a duration gets an Rx interval that redraws the progress every 50 ms. The progress comes from
 * the external tick() count, not from the local timer. Each non-timed branch disposes the previous
 * subscription, so a rebound holder does not keep updating the bar. The timer subscription is
 * handed to unsubscribeOnUnbid.
 */
package com.welvivex.training.ui.screen.exercise

import android.view.View
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.exercise.model.ShortExerciseUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_exercise_layout.*
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ExerciseViewHolder(
    override val containerView: View
) : BaseViewHolder<ExerciseAdapterModel>(containerView), LayoutContainer {

    companion object {
        private const val TIMER_INTERVAL_IN_MILLIS = 50L
    }

    override fun bind(item: ExerciseAdapterModel) {
        val shortStepUiModel = item.shortStepUiModel
        visibleIf(exerciseDividerView) { shortStepUiModel.needDivider }
        exerciseTitleView.text = shortStepUiModel.title
        exerciseDescriptionView.text = shortStepUiModel.description

        // The listener is set again on every bind, so it always reports the id, title and type of
        // the item bound most recently.
        containerView.setOnClickListener {
            item.onExerciseClickListener?.invoke(
                shortStepUiModel.id,
                shortStepUiModel.title,
                shortStepUiModel.type
            )
        }

        updateState(shortStepUiModel, item.pauseState, item.tick)
    }

    private fun updateState(model: ShortExerciseUiModel, pause: () -> Boolean, tick: () -> Long) {
        // The branches are checked in order, so inProgress wins over isDone, and isDone wins over
        // forceSelected.
        when {
            model.inProgress -> {
                exerciseTitleView.setTextColor(
                    ContextCompat.getColor(containerView.context, R.color.white)
                )
                visibleIf(exerciseDescriptionView) { true }
                visibleIf(exerciseDoneView) { false }
                visibleIf(exerciseProgressView) { true }
                // startTime is only checked for null here; the progress value depends only on
                // duration and tick().
                if (model.duration != null && model.startTime != null) {
                    startTimer(duration = model.duration, pause, tick)
                } else {
                    // With no duration there is nothing to animate, so the bar is shown full and
                    // any running timer is stopped.
                    clearDisposable()
                    exerciseProgressView.setProgress(1f)
                }
            }
            model.isDone -> {
                exerciseTitleView.setTextColor(
                    ContextCompat.getColor(containerView.context, R.color.exercise_done)
                )
                // INVISIBLE keeps the description's space in the layout while hiding its text.
                exerciseDescriptionView.visibility = View.INVISIBLE
                visibleIf(exerciseDoneView) { true }
                visibleIf(exerciseProgressView) { false }
                exerciseProgressView.setProgress(0f)
                clearDisposable()
            }
            model.forceSelected -> {
                exerciseTitleView.setTextColor(
                    ContextCompat.getColor(containerView.context, R.color.white)
                )
                visibleIf(exerciseDescriptionView) { true }
                visibleIf(exerciseDoneView) { false }
                visibleIf(exerciseProgressView) { true }
                exerciseProgressView.setProgress(1f)
                clearDisposable()
            }
            else -> {
                exerciseTitleView.setTextColor(
                    ContextCompat.getColor(containerView.context, R.color.white)
                )
                visibleIf(exerciseDescriptionView) { true }
                visibleIf(exerciseDoneView) { false }
                visibleIf(exerciseProgressView) { false }
                exerciseProgressView.setProgress(0f)
                clearDisposable()
            }
        }
    }

    private fun startTimer(duration: Long, pause: () -> Boolean, tick: () -> Long) {
        // Disposing first stops an earlier timer from also writing to the bar when the holder is
        // rebound.
        clearDisposable()
        // The interval emits at once and then every 50 ms. Emissions are dropped while pause()
        // returns true, and the scan count is not read by map.
        val observable = Observable.interval(0L, TIMER_INTERVAL_IN_MILLIS, TimeUnit.MILLISECONDS)
            .filter { !pause() }
            .scan { a: Long, _: Long -> a + 1 }
            .observeOn(AndroidSchedulers.mainThread())
            // elapsed share of the duration, based on the external tick count
            .map {
                // For example, with duration 1000 and tick() 5, the result is 1 - (1000 - 250) /
                // 1000 = 0.25. With tick() 20 it is 1.0, and with tick() 21 it is 1.05.
                1 - (duration - tick() * TIMER_INTERVAL_IN_MILLIS).toFloat() / duration
            }
            .takeWhile { it in 0f..1f }
            .subscribe({ progress ->
                exerciseProgressView.setProgress(progress)
            }, {
                // Errors are only logged, and the bar stays where it was.
                Timber.e(it)
            })
        observable.unsubscribeOnUnbid()
    }
}
