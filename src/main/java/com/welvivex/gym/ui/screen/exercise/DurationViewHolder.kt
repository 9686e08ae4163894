/*
 * Binds a timed set row: it shows the set's position and formatted duration, wires the info button
 * to the item's listener, and picks the row state from the model. For a set in progress it starts
 * a once-per-second countdown on the main thread that rewrites the time text. Finished or
 * unstarted sets call clearDisposable instead, and each rebind of an in-progress set restarts the
 * countdown from the model's duration.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.gym.ui.screen.exercise.model.DurationUiModel
import com.welvivex.gym.ui.view.SetItemView
import com.welvivex.gym.ui.view.SetItemView.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.set_layout.view.*
import timber.log.Timber

class DurationViewHolder(
    override val containerView: View
) : BaseViewHolder<DurationAdapterModel>(containerView), LayoutContainer {
    /**
     * Built once per holder from the view's context and resources, then reused for the static time
     * and for every countdown tick.
     */
    private val dateFormatUtils = DateFormatUtils(
        CalendarUtils(containerView.context),
        ResourceWrapper(containerView.resources)
    )

    override fun bind(item: DurationAdapterModel) {
        val durationUiModel = item.durationUiModel

        containerView.setWeightGroup.visibleIf { false }
        containerView.setWeightRepeatsView.visibleIf { false }
        containerView.descriptionTextView.visibleIf { false }
        containerView.setOrderView.text = durationUiModel.position.toString()
        containerView.setValueView.text =
            dateFormatUtils.getTrainingGymDurationTime(durationUiModel.duration)
        containerView.setValueView.visibleIf { true }

        // The listener is read from the item at click time, so one assigned after bind still
        // fires; with none set, the click does nothing.
        containerView.setButtonInfo.setOnClickListener {
            item.onInfoClickListener?.invoke(durationUiModel.placeholder)
        }
        containerView.setButtonInfo.visibleIf { durationUiModel.placeholder.canShowPlaceholder() }
        updateState(durationUiModel)
    }

    /**
     * inProgress is checked before isDone, so a model with both flags counts as in progress. If
     * the root view is not a SetItemView, no state is set but the timer branch still runs.
     */
    private fun updateState(item: DurationUiModel) {
        val view = containerView as? SetItemView
        when {
            item.inProgress -> {
                view?.setState(State.IN_PROGRESS)
                startTimer(item.duration)
            }
            item.isDone -> {
                view?.setState(State.FINISHED)
                clearDisposable()
            }
            else -> {
                view?.setState(State.NOT_STARTED)
                clearDisposable()
            }
        }
    }

    private fun startTimer(duration: Long) {
        // Called before subscribing so a rebound holder starts its countdown from a single
        // subscription.
        clearDisposable()
        val startDuration = duration
        val disposable =
            Observable.interval(0, TIMER_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    (startDuration - it * 1_000L).coerceAtLeast(0L)
                }
                .takeUntil { it <= 0 }
                .subscribe(
                    {
                        containerView.setValueView.text =
                            dateFormatUtils.getTrainingGymDurationTime(it)
                    },
                    {
                        Timber.e(it)
                    }
                )
        // The subscription is handed to unsubscribeOnUnbid rather than kept in a field.
        disposable.unsubscribeOnUnbid()
    }

    companion object {
        private const val TIMER_INTERVAL_IN_SECONDS = 1L
    }
}
