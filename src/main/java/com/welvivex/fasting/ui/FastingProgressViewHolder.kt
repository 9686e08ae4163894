/*
 * Binds one fasting progress card and keeps it ticking. bind writes the fixed texts from the model
 * and, while the cycle end is still ahead, starts a one-second RxJava timer. Each tick builds a
 * ProgressModel on the io scheduler from the current clock and the cycle dates. setProgress then
 * applies it on the main thread to the state title, elapsed timer, time-left label and
 * ProgressView. The cycle is split into a fasting segment lasting starvationTime hours from the
 * cycle start, followed by an eating segment that runs to the cycle end. The timer's disposable is
 * passed to unsubscribeOnUnbid.
 */
package com.welvivex.fasting.ui

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.fasting.ui.view.ProgressView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class FastingProgressViewHolder(override val containerView: View) :
    BaseViewHolder<FastingProgressAdapterModel>(containerView),
    LayoutContainer {

    companion object {
        /**
         * Timer text shown when the cycle end has already passed and no timer runs.
         */
        private const val EMPTY_TIMER = "0:0"
    }

    /**
     * Built once per holder from the item view's context and resources, and used to format both
     * the elapsed and the remaining times.
     */
    private val dateFormatUtils = DateFormatUtils(
        calendarUtils = CalendarUtils(containerView.context),
        resourceUtils = ResourceWrapper(containerView.resources)
    )

    override fun bind(item: FastingProgressAdapterModel) {
        val fastingProgressUiModel = item.fastingProgressUiModel
        with(containerView) {
            findViewById<TextView>(R.id.progressPeriodStartDateView).text = fastingProgressUiModel.periodStartText
            findViewById<TextView>(R.id.progressPeriodEndDateView).text = fastingProgressUiModel.periodEndText
            findViewById<TextView>(R.id.progressMessageDescriptionView).text = fastingProgressUiModel.message
            findViewById<TextView>(R.id.progressMessageEmojiView).text = fastingProgressUiModel.emoji
        }
        // Only a cycle whose end is still in the future gets a live timer. Otherwise the timer
        // reads EMPTY_TIMER and the left-to label is hidden with INVISIBLE, so it keeps its layout
        // space.
        if (fastingProgressUiModel.cycleEndDate.time - System.currentTimeMillis() > 0) {
            containerView.findViewById<TextView>(R.id.progressLeftToView).visibility = View.VISIBLE
            // Observable.interval emits its first value only after one second, so the timer views
            // keep their previous text until that tick.
            startTimer(fastingProgressUiModel)
        } else {
            containerView.findViewById<TextView>(R.id.progressPeriodTimerView).text = EMPTY_TIMER
            containerView.findViewById<TextView>(R.id.progressLeftToView).visibility = View.INVISIBLE
        }
        containerView.setOnClickListener {
            item.onItemClickListener?.invoke()
        }
    }

    private fun startTimer(model: FastingProgressUiModel) {
        // The progress is computed off the main thread, and views are touched only after observeOn
        // switches back. An error is only logged, and it ends the stream.
        val timerDisposable: Disposable = Observable
            .interval(1, TimeUnit.SECONDS, Schedulers.io())
            .map { getProgressModel(model) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setProgress(it)
                },
                { Timber.e(it) }
            )
        unsubscribeOnUnbid(timerDisposable)
    }

    /**
     * Example with a 24 h cycle and a starvationTime of 16: at 10 h the fasting branch gives
     * progress 10/16 = 0.625 and 6 h left. At 20 h the eating branch gives 4 h elapsed of an 8 h
     * window, progress 0.5 and 4 h left. At 26 h the elapsed time is capped at 8 h, giving
     * progress 1 and 0 left.
     */
    private fun getProgressModel(model: FastingProgressUiModel): ProgressModel {
        val currentTime = System.currentTimeMillis()
        val startPeriod = model.cycleStartDate.time
        val endPeriod = model.cycleEndDate.time
        val fullTime = endPeriod - startPeriod
        // starvationTime is taken as a count of hours.
        val starvationTime = TimeUnit.HOURS.toMillis(model.starvationTime.toLong())
        val starvationPoint = startPeriod + starvationTime
        // Once the starvation part of the cycle is over, the eating part runs
        val canEat = currentTime > starvationPoint

        return if (canEat) {
            var timeToEnd = currentTime - starvationPoint
            val fullEatingTime = fullTime - starvationTime
            // Once the cycle end has passed, elapsed eating time stops at the full eating window,
            // so the time left bottoms out at zero.
            if (timeToEnd > fullEatingTime) {
                timeToEnd = fullEatingTime
            }
            val leftTimePrimitive = fullEatingTime - timeToEnd
            val progress = timeToEnd / fullEatingTime.toFloat()

            // In this branch timeFromStart counts from the start of eating, not from the cycle
            // start.
            ProgressModel(
                timeFromStart = getDiffDateString(
                    min(
                        a = fullTime,
                        b = timeToEnd
                    )
                ),
                timeLeftToSegmentEnd = dateFormatUtils.getFastingFullTime(
                    max(
                        a = 0,
                        b = leftTimePrimitive
                    )
                ),
                canEat = canEat,
                progress = min(a = 1f, b = max(a = 0f, b = progress))
            )
        } else {
            // Before the cycle start this difference is negative, so progress clamps to 0 and the
            // time left exceeds the fasting length.
            val timeToEnd = currentTime - startPeriod
            val progress = timeToEnd / starvationTime.toFloat()
            val leftTimePrimitive = starvationTime - timeToEnd
            ProgressModel(
                timeFromStart = getDiffDateString(
                    min(fullTime, timeToEnd)
                ),
                timeLeftToSegmentEnd = dateFormatUtils.getFastingFullTime(
                    max(a = 0, b = leftTimePrimitive)
                ),
                canEat = canEat,
                progress = min(a = 1f, b = max(a = 0f, b = progress))
            )
        }
    }

    private fun setProgress(progressModel: ProgressModel) {
        // canEat drives every visual choice below: the title text, the title colour, the left-to
        // format string and the progress drawable.
        val stateTitleId = if (progressModel.canEat) {
            R.string.progress_state_eat_text
        } else {
            R.string.progress_state_not_eat_text
        }
        val stateColorId = if (progressModel.canEat) {
            R.color.progressStateEat
        } else {
            R.color.progressStateNotEat
        }
        val stateTitleColor = ContextCompat.getColor(
            containerView.context,
            stateColorId
        )

        containerView.findViewById<TextView>(R.id.progressStateTextView).setText(stateTitleId)
        containerView.findViewById<TextView>(R.id.progressStateTextView).setTextColor(stateTitleColor)

        containerView.findViewById<TextView>(R.id.progressPeriodTimerView).text = progressModel.timeFromStart

        val leftToId = if (progressModel.canEat) {
            R.string.progress_cycle_left_to_eat
        } else {
            R.string.progress_cycle_left_to_not_eat
        }
        // The chosen string resource is formatted with the remaining time as its single argument.
        containerView.findViewById<TextView>(R.id.progressLeftToView).text = containerView.resources
            .getString(
                leftToId,
                progressModel.timeLeftToSegmentEnd
            )

        containerView.findViewById<ProgressView>(R.id.progressView).setDrawable(
            if (progressModel.canEat) {
                R.drawable.progress_eat_background
            } else {
                R.drawable.progress_not_eat_background
            }
        )
        containerView.findViewById<ProgressView>(R.id.progressView).setProgress(progressModel.progress)
    }

    /**
     * The whole days in deltaTime pick the plural form, so 30 h gives 1 day. Both the delta and
     * that plural text go to the formatter.
     */
    private fun getDiffDateString(deltaTime: Long): String {
        val days = getDaysCount(deltaTime)
        return dateFormatUtils.getFastingSmartTimeWithDayPlurals(
            deltaTime = deltaTime,
            dayPlurals = containerView.resources.getQuantityString(
                R.plurals.plurals_days,
                days,
                days
            )
        )
    }

    private fun getDaysCount(duration: Long): Int {
        // toDays truncates, so a partial day is dropped.
        return TimeUnit.MILLISECONDS.toDays(duration).toInt()
    }

    /**
     * Per-tick result of getProgressModel; progress is already clamped to the 0 to 1 range when it
     * is built.
     */
    private data class ProgressModel(
        val timeFromStart: String,
        val timeLeftToSegmentEnd: String,
        val canEat: Boolean,
        val progress: Float
    )
}
