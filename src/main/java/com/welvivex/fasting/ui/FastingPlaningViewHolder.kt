/*
 * Binds a planning card, showing its texts, wiring its clicks to the item's listeners and starting
 * a once-per-second timer. The timer recomputes on the io thread the time since or until
 * planingDate, formats it with a day-plural label and writes it on the main thread. Each timer
 * subscription is handed to BaseViewHolder through unsubscribeOnUnbid.
 */
package com.welvivex.fasting.ui

import android.view.View
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.BaseViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_fasting_planing.view.*
import timber.log.Timber

class FastingPlaningViewHolder(override val containerView: View) : BaseViewHolder<FastingPlaningAdapterModel>(containerView), LayoutContainer {

    private val dateFormatUtils = DateFormatUtils(CalendarUtils(containerView.context), ResourceWrapper(containerView.resources))

    override fun bind(item: FastingPlaningAdapterModel) {
        val uiModel = item.fastingPlaningUiModel
        containerView.planingDescriptionView.text = uiModel.descriptionText
        containerView.planingActionButton.text = uiModel.actionButtonText
        // Every bind starts a new interval. Its first tick comes after one second, so until then
        // the timer view keeps its previous text.
        startTimer(uiModel.fromLast, uiModel.planingDate.time)
        containerView.planingActionButton.setOnClickListener { item.onActionClickListener?.invoke() }
        containerView.planingHideButton.setOnClickListener { item.onHideClickListener?.invoke() }
        containerView.setOnClickListener { item.onItemClickListener?.invoke() }
    }

    private fun startTimer(fromLast: Boolean, time: Long) {
        // map runs on the io scheduler, so the resource lookup in getDiffDateString happens off
        // the main thread.
        val timerDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .map {
                    val timeDuration = getTimeDuration(fromLast, time)
                    getDiffDateString(timeDuration)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    containerView.planingTimerView.text = it
                }, {
                    Timber.e(it)
                })
        unsubscribeOnUnbid(timerDisposable)
    }

    private fun getDiffDateString(deltaTime: Long): String {
        val daysCount = getDaysCount(deltaTime)
        // For example, a delta of 90,000,000 ms (25 hours) gives 1 day, so the quantity string is
        // chosen for count 1.
        val daysPlurals = containerView.resources.getQuantityString(R.plurals.plurals_days, daysCount, daysCount)
        return dateFormatUtils.getFastingSmartTimeWithDayPlurals(deltaTime, daysPlurals)
    }

    /**
     * toDays truncates, so 23 hours 59 minutes counts as 0 days.
     */
    private fun getDaysCount(duration: Long) = TimeUnit.MILLISECONDS.toDays(duration).toInt()

    // Time elapsed since (fromLast) or remaining until the given moment, never negative
    private fun getTimeDuration(fromLast: Boolean, time: Long): Long {
        val nowTime = System.currentTimeMillis()
        // For example, with fromLast false and planingDate 5,000 ms in the past, delta is -5,000
        // and is clamped to 0, so the countdown stops at zero.
        val delta = if (fromLast) nowTime - time else time - nowTime
        return if (delta < 0) 0 else delta
    }
}
