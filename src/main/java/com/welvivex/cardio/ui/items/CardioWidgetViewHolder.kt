/*
 * Shows the cardio home widget: two indicators lit according to the finished-session count and,
 * for a session in progress, its title, elapsed time and progress bar. bind paints these parts and
 * saves the current session. onAttach then starts a refresh from that saved session, which
 * computes the elapsed text and percentage on the io scheduler and writes them to the views on the
 * main thread. Both subscriptions are passed to unsubscribeOnUnbid. getTimeAndProgress is the one
 * place where the elapsed text, the six-hour cap and the percentage are worked out.
 */
package com.welvivex.cardio.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.throttleClick
import com.welvivex.cardio.ui.R
import com.welvivex.cardio.ui.model.CardioHomeUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CardioWidgetViewHolder(
    view: View
) : BaseViewHolder<CardioWidgetItem>(view) {

    /**
     * Saved by bind because onAttach receives no item and needs the session's start and finish
     * times to run the timer.
     */
    private var currentCardio: CardioHomeUiModel? = null

    /**
     * Built once for each holder from the itemView's context and reused on every timer tick.
     */
    private val calendarUtils = CalendarUtils(itemView.context)
    private val dateFormatUtils: DateFormatUtils = DateFormatUtils(
        calendarUtils, ResourceWrapper(itemView.resources)
    )

    override fun bind(item: CardioWidgetItem): Unit = with(itemView) {

        // Threshold for the second indicator. The first indicator uses 1, so a count of 0 lights
        // neither, 1 lights only the first, and 2 or more light both.
        val maxDayCount = 2
        findViewById<ImageView>(R.id.cardioFirst).apply {
            if (item.finishedCardioCount >= 1) {
                backgroundTintList =
                    ContextCompat.getColorStateList(itemView.context, R.color.gradient_8)
                imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.white)
            } else {
                backgroundTintList =
                    ContextCompat.getColorStateList(itemView.context, R.color.dark_4)
                imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.dark_4)
            }
        }

        if (item.finishedCardioCount >= maxDayCount) {
            findViewById<ImageView>(R.id.cardioSecond).apply {
                backgroundTintList =
                    ContextCompat.getColorStateList(itemView.context, R.color.gradient_8)
                imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.white)
            }
        } else {
            findViewById<ImageView>(R.id.cardioSecond).apply {
                backgroundTintList =
                    ContextCompat.getColorStateList(itemView.context, R.color.dark_4)
                imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.dark_4)
            }
        }

        // The group is hidden when no session is running; the title and progress below are set
        // only when a session exists.
        findViewById<View>(R.id.currentCardioGroup).isGone = item.currentCardio == null
        item.currentCardio?.let {
            currentCardio = it

            findViewById<TextView>(R.id.currentCardioTitle).text = it.title
            // Starting progress from the model, shown until a timer result replaces it.
            findViewById<LinearProgressIndicator>(R.id.currentCardioProgress).progress = it.progress
        }

        item.onClick?.let { click -> throttleClick { click.invoke() } }
    }

    /**
     * The timer starts only from here, using the session that bind saved, so nothing runs if no
     * session has been bound.
     */
    override fun onAttach() {
        super.onAttach()

        currentCardio?.let {
            startTimer(it.startedTime, it.finishedTime)
        }
    }

    private fun startTimer(startedTime: Long, finishedTime: Long) {
        // interval emits its first value only after one second, so the Single below supplies an
        // immediate value. Both compute on io and update the views on the main thread.
        Observable.interval(
            1,
            TimeUnit.SECONDS,
            Schedulers.io()
        )
            .map { getTimeAndProgress(startedTime, finishedTime) }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateByTimer(it.first, it.second) },
                { e -> Timber.e(e) }
            )
            .unsubscribeOnUnbid()

        Single
            .fromCallable { getTimeAndProgress(startedTime, finishedTime) }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateByTimer(it.first, it.second) },
                { e -> Timber.e(e) }
            )
            .unsubscribeOnUnbid()
    }

    private fun updateByTimer(time: String, progress: Int) {
        itemView.findViewById<TextView>(R.id.currentCardioDurationValue).text = time
        itemView.findViewById<LinearProgressIndicator>(R.id.currentCardioProgress).progress = progress
    }

    private fun getTimeAndProgress(startedTime: Long, finishedTime: Long): Pair<String, Int> {
        // Elapsed milliseconds since the session started, measured against CalendarUtils' current
        // time.
        val progressTime = calendarUtils.getCurrentTime() - startedTime

        val countHours: Long = TimeUnit.MILLISECONDS.toHours(progressTime)
        // At six whole hours or more, a fixed string replaces the formatted duration. For example,
        // 6h30m gives toHours 6 and shows the cap text, while 5h59m gives 5 and shows the
        // duration.
        val value: String = if (countHours >= MAX_CARDIO_DURATION_IN_HOURS) {
            itemView.context.getString(R.string.cardio_more_than_6_hours)
        } else {
            dateFormatUtils.getSmartTimeDuration(progressTime)
        }

        // Multiplying by 100 before dividing keeps integer precision. With a one-hour span
        // (3,600,000 ms) and 900,000 ms elapsed, 90,000,000 / 3,600,000 = 25, whereas dividing
        // first would give 0. The result is not clamped, so time past finishedTime yields values
        // above 100.
        val progress = (progressTime * 100 / (finishedTime - startedTime)).toInt()

        return value to progress
    }

    companion object {

        /**
         * Compared against whole hours from TimeUnit.toHours, so any elapsed time of 6h00m or more
         * reaches the cap.
         */
        private const val MAX_CARDIO_DURATION_IN_HOURS = 6L
    }
}
