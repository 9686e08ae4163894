/*
 * Shows a fasting progress card in a list, with a title, a remaining or elapsed time, a progress
 * fraction, a subtitle and an optional message with emoji. bind sets the title from the state,
 * wires the click callback and calls startTimer. startTimer computes a ProgressModel once right
 * away and again every minute on an Rx io scheduler. Each computation runs getProgressModel, which
 * reads the clock and picks a message through getMessage. The result is delivered on the Android
 * main thread to setProgress, which writes the views. Both subscriptions are handed to
 * unsubscribeOnUnbid.
 */
package com.welvivex.fasting.ui.item

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.fasting.api.model.FastingMessageTypeModel
import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.progress.models.FastingState
import com.welvivex.fasting.ui.view.ProgressView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FastingProgressViewHolder(itemView: View) : BaseViewHolder<FastingProgressAdapterModel>(itemView) {

    private val calendarUtils = CalendarUtils(itemView.context)
    /**
     * calendarUtils supplies the current time read on every computation, and dateFormatUtils turns
     * millisecond differences into the time text.
     */
    private val dateFormatUtils = DateFormatUtils(calendarUtils, ResourceWrapper(itemView.resources))

    override fun bind(item: FastingProgressAdapterModel) {
        val progressModel = item.fastingProgressUiModel
        val title = itemView.findViewById<TextView>(R.id.progressTitleView)
        // The title is set synchronously here, while the time, progress and message views are
        // filled in later, once a computation is delivered.
        startTimer(progressModel)
        when (progressModel.state) {
            FastingState.FASTING -> title.setText(R.string.fasting_progress_title_fasting)
            FastingState.EATING -> title.setText(R.string.fasting_progress_title_eating)
            FastingState.PLANNING -> title.setText(R.string.fasting_progress_title_planning)
        }
        // When onItemClickListener is null, a click does nothing.
        itemView.setOnClickListener {
            item.onItemClickListener?.invoke()
        }
    }

    /**
     * The model is captured once, so every refresh measures the same timestamps against a new
     * current time; changed timestamps only take effect through another bind.
     */
    private fun startTimer(model: FastingProgressUiModel) {
        // Refresh the progress every minute
        val progress = Observable.interval(1, TimeUnit.MINUTES, Schedulers.io())
            .map { getProgressModel(model) }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setProgress(it)
            }, {
                // An exception in getProgressModel, such as the requireNotNull for EATING, is
                // logged here, and the error ends the interval stream, so the per-minute refresh
                // stops.
                Timber.e(it)
            })
        progress.unsubscribeOnUnbid()

        // Show the current progress right away, without waiting for the first tick
        val disposable = Single.fromCallable { getProgressModel(model) }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setProgress(it)
            }, {
                Timber.e(it)
            })
        disposable.unsubscribeOnUnbid()
    }

    private fun getProgressModel(model: FastingProgressUiModel): ProgressModel {
        val currentTime = calendarUtils.getCurrentTime()
        // Fasting length ends at startEatingTimestamp when eating has begun, otherwise at now.
        // With a plan start at 08:00, eating from 22:00 gives 14 hours at any later time, and no
        // eating yet at 10:00 gives 2 hours.
        val progressTimeFasting = (model.startEatingTimestamp ?: currentTime) - model.startFastingPlanTimestamp
        // Stays null until eating has started.
        val progressTimeEat = model.startEatingTimestamp?.let { currentTime - it }
        val time = when (model.state) {
            // While planning, the text counts down to the planned fasting start.
            FastingState.PLANNING -> dateFormatUtils.getTimeDuration(model.startFastingPlanTimestamp - currentTime, false)
            // Under 48 hours of fasting, the text counts down to the plan end and then switches to
            // time since the plan start. With a 16-hour plan, at hour 10 it shows 6 hours left,
            // and at hour 20 it shows 20 hours elapsed. From hour 48 on, it shows a fixed string.
            FastingState.FASTING -> if (TimeUnit.HOURS.convert(
                    progressTimeFasting,
                    TimeUnit.MILLISECONDS
                ) < 48
            ) {
                if (model.endFastingPlanTimestamp - currentTime > 0) {
                    dateFormatUtils.getTimeDuration(model.endFastingPlanTimestamp - currentTime, false)
                } else {
                    dateFormatUtils.getTimeDuration(currentTime - model.startFastingPlanTimestamp, false)
                }
            } else {
                itemView.context.getString(R.string.fasting_ends_in_fasting_more_that_48_general)
            }
            // A null eating start counts as 0 hours here, so it takes the under-24-hours branch.
            FastingState.EATING -> if (TimeUnit.HOURS.convert(
                    progressTimeEat ?: 0,
                    TimeUnit.MILLISECONDS
                ) < 24
            ) {
                if (currentTime - model.endEatingPlanTimestamp > 0) {
                    dateFormatUtils.getTimeDuration(currentTime - model.endFastingPlanTimestamp, false)
                } else {
                    dateFormatUtils.getTimeDuration(model.endEatingPlanTimestamp - currentTime, false)
                }
            } else {
                itemView.context.getString(R.string.fasting_ends_in_eating_more_that_24_general)

            }
        }
        val progress = when (model.state) {
            FastingState.PLANNING -> 0f
            // Fraction of the planned window already passed. With a start at 0 and an end at 16h,
            // it is 0.5 at 8h, and it keeps growing past 1 after the plan end.
            FastingState.FASTING -> (currentTime.toFloat() - model.startFastingPlanTimestamp) / (model.endFastingPlanTimestamp - model.startFastingPlanTimestamp)
            // requireNotNull throws if EATING arrives without startEatingTimestamp, which fails
            // this computation.
            FastingState.EATING -> (currentTime.toFloat() - requireNotNull(model.startEatingTimestamp)) / (model.endEatingPlanTimestamp - requireNotNull(model.startEatingTimestamp))
        }
        val helpText = when (model.state) {
            FastingState.PLANNING -> {
                itemView.context.getString(R.string.fasting_progress_subtitle_planning)
            }
            FastingState.FASTING -> {
                // The subtitle switches to its "already" form once the planned fasting end has
                // passed.
                if (model.endFastingPlanTimestamp - currentTime > 0) {
                    itemView.context.getString(R.string.fasting_progress_subtitle_fasting)
                } else {
                    itemView.context.getString(R.string.fasting_progress_subtitle_fasting_already)
                }
            }
            FastingState.EATING -> {
                // The "already" subtitle appears after 24 hours of eating or once the planned
                // eating end has passed, whichever comes first.
                if (TimeUnit.HOURS.convert(progressTimeEat ?: 0, TimeUnit.MILLISECONDS) >= 24 ||
                    currentTime - model.endEatingPlanTimestamp > 0
                ) {
                    itemView.context.getString(R.string.fasting_progress_subtitle_eating_already)
                } else {
                    itemView.context.getString(R.string.fasting_progress_subtitle_eating)
                }
            }
        }
        val message = getMessage(model, progressTimeFasting, progressTimeEat)
        return ProgressModel(time, model.state, progress, message?.text, message?.emoji, helpText)
    }

    // Picks the first message of the highest minute threshold already reached
    private fun getMessage(
        model: FastingProgressUiModel,
        progressTimeFasting: Long,
        progressTimeEat: Long?,
    ): FastingMessagesModel? {
        // PLANNING uses -1 so that only messages with a negative minutes value can qualify.
        val minutesProgress = when (model.state) {
            FastingState.PLANNING -> -1
            FastingState.FASTING -> TimeUnit.MINUTES.convert(progressTimeFasting, TimeUnit.MILLISECONDS)
            FastingState.EATING -> TimeUnit.MINUTES.convert(progressTimeEat ?: 0, TimeUnit.MILLISECONDS)
        }
        // For example, STARVE messages at 0, 60, 60 and 120 minutes with 90 minutes of fasting
        // keep 0, 60 and 60. The last group is 60, so the first 60-minute message is returned.
        // With no qualifying message, the result is null.
        return model.messages.filter { message ->
            when (model.state) {
                FastingState.PLANNING -> message.messageType == FastingMessageTypeModel.STARVE
                FastingState.FASTING -> message.messageType == FastingMessageTypeModel.STARVE
                FastingState.EATING -> message.messageType == FastingMessageTypeModel.EAT
            }
        }.sortedBy { message ->
            message.minutes
        }.mapNotNull {
            if (it.minutes <= minutesProgress) {
                it
            } else {
                null
            }
        }.groupBy {
            it.minutes
        }.values.lastOrNull()?.firstOrNull()
    }

    /**
     * Called only from the subscriptions' success handlers, which run on the main thread.
     */
    private fun setProgress(progressModel: ProgressModel) {
        itemView.findViewById<TextView>(R.id.progressLeftToView).text = progressModel.helpText
        itemView.findViewById<TextView>(R.id.progressTimeTextView).text = progressModel.time
        val progressView = itemView.findViewById<ProgressView>(R.id.progressView)
        progressView.isGone = false
        when (progressModel.state) {
            FastingState.FASTING -> progressView.setDrawable(R.drawable.progress_not_eat_background)
            FastingState.EATING -> progressView.setDrawable(R.drawable.progress_eat_background)
            // PLANNING hides the progress view. It is shown again before this when for the other
            // states.
            FastingState.PLANNING -> progressView.isGone = true
        }
        // The fraction is set even for PLANNING, where it is 0 and the view is hidden.
        progressView.setProgress(progressModel.progress)
        val description = itemView.findViewById<TextView>(R.id.progressMessageDescriptionView)
        // messageText and messageEmoji are null when getMessage found nothing.
        description.setTextOrGone(progressModel.messageText)
        val emoji = itemView.findViewById<TextView>(R.id.progressMessageEmojiView)
        emoji.setTextOrGone(progressModel.messageEmoji)
    }

    /**
     * Carries one computation's results from the io thread to setProgress, with time and helpText
     * already resolved to display strings.
     */
    private data class ProgressModel(
        val time: String,
        val state: FastingState,
        val progress: Float,
        val messageText: String?,
        val messageEmoji: String?,
        val helpText: String,
    )
}
