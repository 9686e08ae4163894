/*
 * Shows a progress card for the current fasting, eating or planning period and refreshes it over
 * time. bind sets the title from the state, wires the click callback and calls startTimer.
 * startTimer computes a ProgressRationModel on an io thread, once right away and then every
 * minute, and hands each one to setProgress on the main thread. getProgressModel builds the time
 * text, progress fraction and subtitle from the current time and the plan timestamps, using the
 * shared calendarUtils and dateFormatUtils. Each subscription is passed to unsubscribeOnUnbid.
 */
package com.welvivex.fasting.ui.item

import android.view.View
import android.widget.TextView
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.progress.models.FastingState
import com.welvivex.fasting.ui.view.ProgressView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FastingProgressForRationViewHolder(
    itemView: View
) : BaseViewHolder<FastingProgressForRationAdapterModel>(itemView) {

    private val calendarUtils = CalendarUtils(itemView.context)
    /**
     * Formats millisecond spans into the time text; it reads the clock through the same
     * calendarUtils that getProgressModel uses for timeNow.
     */
    private val dateFormatUtils = DateFormatUtils(calendarUtils, ResourceWrapper(itemView.resources))

    override fun bind(item: FastingProgressForRationAdapterModel) {
        val itemUiModel = item.fastingProgressUiModel
        val progressTitleView = itemView.findViewById<TextView>(R.id.progressTitleView)
        // Each bind starts new subscriptions, and their results reach the views later on the main
        // thread.
        startTimer(itemUiModel)

        when (itemUiModel.state) {
            FastingState.FASTING -> {
                progressTitleView.setText(R.string.fasting_progress_title_fasting)
            }
            FastingState.EATING -> {
                progressTitleView.setText(R.string.fasting_progress_title_eating)
            }
            FastingState.PLANNING -> {
                progressTitleView.setText(R.string.fasting_progress_title_planning)
            }
        }

        itemView.setOnClickListener {
            item.onItemClickListener?.invoke()
        }
    }

    private fun startTimer(itemUiModel: FastingProgressUiModel) {
        // interval emits its first tick only after one minute, so the Single below fills the card
        // at once. Bound at 10:00, the card updates right away, then at 10:01, 10:02 and so on.
        Observable.interval(
            1,
            TimeUnit.MINUTES,
            Schedulers.io()
        )
            .map { getProgressModel(itemUiModel) }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setProgress(it)
            }, {
                // An error, such as the requireNotNull failure in the EATING branch, ends this
                // stream and is only logged.
                Timber.e(it)
            })
            .also { it.unsubscribeOnUnbid() }

        Single.fromCallable { getProgressModel(itemUiModel) }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setProgress(it)
            }, {
                Timber.e(it)
            })
            .also { it.unsubscribeOnUnbid() }
    }

    private fun getProgressModel(itemUiModel: FastingProgressUiModel): ProgressRationModel = with(itemView) {
        val timeNow = calendarUtils.getCurrentTime()
        // Once eating has started, the fasting span stops at the eating start. Otherwise it runs
        // to now: a fast that started at 08:00, with eating from 20:00, gives 12 hours even at
        // 22:00.
        val initialDurationFasting = itemUiModel.startEatingTimestamp ?: timeNow
        val currentFastingDuration = initialDurationFasting - itemUiModel.startFastingPlanTimestamp
        val currentEatingDuration = itemUiModel.startEatingTimestamp?.let {
            timeNow - it
        }

        when (itemUiModel.state) {
            FastingState.FASTING -> {
                // TimeUnit.convert truncates, so 47h59m counts as 47 and still shows a duration.
                val fastingTimeDuration = if (TimeUnit.HOURS.convert(currentFastingDuration, TimeUnit.MILLISECONDS) >= 48) {
                    context.getString(R.string.fasting_ends_in_fasting_more_that_48_general)
                } else {
                    // Before the planned end this shows the time left. After it, the time since
                    // the fast began: with a 0h–16h plan at hour 18, it shows 18h.
                    if (itemUiModel.endFastingPlanTimestamp - timeNow > 0) {
                        dateFormatUtils.getTimeDuration(itemUiModel.endFastingPlanTimestamp - timeNow, false)
                    } else {
                        dateFormatUtils.getTimeDuration(timeNow - itemUiModel.startFastingPlanTimestamp, false)
                    }
                }

                // Fraction of the planned window that has elapsed. It is not clamped: hour 18 of a
                // 16h plan gives 1.125, and a time before the start gives a negative value.
                val progress: Float = (timeNow.toFloat() - itemUiModel.startFastingPlanTimestamp).div(
                    itemUiModel.endFastingPlanTimestamp - itemUiModel.startFastingPlanTimestamp
                )

                val helpText = if (itemUiModel.endFastingPlanTimestamp - timeNow > 0) {
                    context.getString(R.string.fasting_progress_subtitle_fasting)
                } else {
                    context.getString(R.string.fasting_progress_subtitle_fasting_already)
                }

                ProgressRationModel(fastingTimeDuration, itemUiModel.state, progress, helpText)
            }
            FastingState.EATING -> {
                // A null eating start counts as zero hours here.
                val eatingTimeDuration = if (TimeUnit.HOURS.convert(currentEatingDuration ?: 0L, TimeUnit.MILLISECONDS)  >= 24) {
                    context.getString(R.string.fasting_ends_in_eating_more_that_24_general)
                } else {
                    // Past the eating plan end, the span shown runs from endFastingPlanTimestamp
                    // to now; before it, the time left until the eating plan end.
                    if (timeNow - itemUiModel.endEatingPlanTimestamp > 0) {
                        dateFormatUtils.getTimeDuration(timeNow - itemUiModel.endFastingPlanTimestamp, false)
                    } else {
                        dateFormatUtils.getTimeDuration(itemUiModel.endEatingPlanTimestamp - timeNow, false)
                    }
                }

                // requireNotNull throws when startEatingTimestamp is null, so the EATING state
                // needs an eating start.
                val progress: Float = (timeNow.toFloat() - requireNotNull(itemUiModel.startEatingTimestamp)).div(
                    itemUiModel.endEatingPlanTimestamp - requireNotNull(itemUiModel.startEatingTimestamp)
                )

                // The "already" subtitle appears once either 24 hours of eating have passed or the
                // eating plan end has passed.
                val helpText = if (TimeUnit.HOURS.convert(currentEatingDuration ?: 0L, TimeUnit.MILLISECONDS) >= 24 ||
                    timeNow - itemUiModel.endEatingPlanTimestamp > 0
                ) {
                    context.getString(R.string.fasting_progress_subtitle_eating_already)
                } else {
                    context.getString(R.string.fasting_progress_subtitle_eating)
                }

                ProgressRationModel(eatingTimeDuration, itemUiModel.state, progress, helpText)
            }
            FastingState.PLANNING -> {
                // Counts down to the planned fast start, and progress stays at 0.
                val planningTimeDuration = dateFormatUtils.getTimeDuration(itemUiModel.startFastingPlanTimestamp - timeNow, false)
                val progress = 0f
                val helpText = context.getString(R.string.fasting_progress_subtitle_planning)

                ProgressRationModel(planningTimeDuration, itemUiModel.state, progress, helpText)
            }
        }
    }

    private fun setProgress(progressModel: ProgressRationModel) {
        with(itemView) {
            findViewById<TextView>(R.id.progressLeftToView).text = progressModel.helpText
            findViewById<TextView>(R.id.progressTimeTextView).text = progressModel.time
            val progressView = findViewById<ProgressView>(R.id.progressView)
            // The view is made visible on every update because the view holder is reused and a
            // PLANNING update sets it to GONE.
            progressView.visibility = View.VISIBLE

            when (progressModel.state) {
                FastingState.FASTING -> {
                    progressView.setDrawable(R.drawable.progress_not_eat_background)
                }
                FastingState.EATING -> {
                    progressView.setDrawable(R.drawable.progress_eat_background)
                }
                FastingState.PLANNING -> {
                    // The view is gone while planning; progress is still passed to it below.
                    progressView.visibility = View.GONE
                }
            }
            progressView.setProgress(progressModel.progress)
        }
    }

    /**
     * One computed snapshot of the card: the time text, the state, the progress fraction and the
     * subtitle.
     */
    private data class ProgressRationModel(
        val time: String,
        val state: FastingState,
        val progress: Float,
        val helpText: String
    )
}
