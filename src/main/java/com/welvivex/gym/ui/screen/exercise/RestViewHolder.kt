/*
 * Shows a rest row whose look follows its state. bind writes the full duration, then updateState
 * picks the colours. An in-progress rest gets white text on the accent background and a countdown
 * rebuilt from its startTime. Any other state gets dark colours and disposes the countdown. Each
 * new subscription goes to unsubscribeOnUnbid after any earlier one is cleared.
 */
package com.welvivex.gym.ui.screen.exercise

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.RestUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_rest.view.*
import timber.log.Timber

class RestViewHolder(
    override val containerView: View
) : BaseViewHolder<RestAdapterModel>(containerView), LayoutContainer {

    /**
     * Built once per holder from the view's own context and resources.
     */
    private val dateFormatUtils = DateFormatUtils(
        calendarUtils = CalendarUtils(containerView.context),
        resourceWrapper = ResourceWrapper(containerView.resources)
    )

    override fun bind(item: RestAdapterModel) {
        itemView.restValueView.text = getRestString(item.restUiModel.duration)
        updateState(item.restUiModel)
    }

    private fun updateState(restUiModel: RestUiModel) {
        if (restUiModel.inProgress) {
            containerView.restTextView.setTextColor(Color.WHITE)
            containerView.restValueView.setTextColor(Color.WHITE)
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.accent))
            startTimer(
                duration = restUiModel.duration,
                startTime = restUiModel.startTime
            )
        } else {
            containerView.restTextView.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.dark_4)
            )
            containerView.restValueView.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.dark_4)
            )
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.dark_2)
            )

            // Stops a countdown left over from when this recycled holder showed an in-progress
            // rest.
            clearDisposable()
        }
    }

    private fun startTimer(duration: Long, startTime: Long) {
        // Elapsed time is taken once before subscribing. Example: duration 60000 started 15000 ms
        // ago gives ticks 0, 1, 2 as 45000, 44000, 43000.
        val diffTimeFromStart = System.currentTimeMillis() - startTime
        // Cleared first so rebinding an in-progress row never leaves two timers writing the same
        // view.
        clearDisposable()

        val disposable = Observable.interval(0, TIMER_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            // remaining rest time in milliseconds
            .map { duration - (it * 1000) - diffTimeFromStart }
            .takeWhile { it > 0 }
            .subscribe(
                { itemView.restValueView.text = getRestString(it) },
                { Timber.e(it) }
            )

        disposable.unsubscribeOnUnbid()
    }

    private fun getRestString(duration: Long) = dateFormatUtils.getTimeDurationWithPlurals(
        timestamp = duration,
        dateUnitMap = mapOf(
            DateFormatUtils.DateUnit.SECONDS to R.plurals.plurals_seconds,
            DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
            DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
        )
    )

    companion object {
        // The map multiplies ticks by 1000, so the countdown is only correct while this stays 1.
        private const val TIMER_INTERVAL_IN_SECONDS = 1L
    }
}
