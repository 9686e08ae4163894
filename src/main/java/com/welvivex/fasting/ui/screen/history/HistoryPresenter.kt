/*
 * Loads the fasting history when the view attaches and shows it on the main thread. It combines
 * whether a fasting is active with the history list, maps each entry to an adapter model and shows
 * either the items or an empty state. Entries marked finished get a click action. That action
 * opens the result screen for the entry and sends its start date, start and end times, and whole
 * hours fasted and eaten to analytics.
 */
package com.welvivex.fasting.ui.screen.history

import com.welvivex.alternatives.api.RationGetUseCase
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.history.HistoryGetUseCase
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingHistoryModel
import com.welvivex.fasting.ui.mapper.FastingHistoryUiMapper
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultFragment
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultInitialParams
import com.welvivex.fasting.ui.screen.history.item.HistoryAdapterModel
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.Router
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PerPresentation
class HistoryPresenter @Inject constructor(
    private val historyGetUseCase: HistoryGetUseCase,
    private val historyUiMapper: FastingHistoryUiMapper,
    private val rationGetUseCase: RationGetUseCase,
    private val activeFastingGetUseCase: ActiveFastingGetUseCase,
    private val fastingEventsUseCase: FastingEventsUseCase,
    private val dateFormatUtils: DateFormatUtils
) : BasePresenter<HistoryView, InitialParams>() {

    fun onActionBackClicked() {
        router.goBack()
    }

    override fun onViewAttached() {
        loadHistory()
    }

    /**
     * The subscription made here is disposed when the presenter is destroyed, so a result that
     * arrives late is not delivered to a destroyed view.
     */
    private fun loadHistory() {
        val hasActiveFasting = activeFastingGetUseCase.hasActiveFasting()
        val history = historyGetUseCase.getFastingHistory()

        // Zip waits for both the active-fasting flag and the list before mapping. When a fasting
        // is active, its id is then read with blockingGet, which blocks whichever thread the
        // zipped sources emit on.
        val single =
            Single.zip(hasActiveFasting, history) { isActiveFasting: Boolean, list: List<FastingHistoryModel> ->
                // The active fasting id lets the mapper mark the entry that is still running
                val activeFastingId: String? =
                    if (isActiveFasting) activeFastingGetUseCase.getActiveFasting().blockingGet().id else null
                list.map { item ->
                    return@map historyUiMapper.getHistoryUiModel(item, activeFastingId)
                        .run {
                            HistoryAdapterModel(this).apply {
                                // Only entries whose mapped model reports finished get a click
                                // action here; the others are shown without one.
                                if (finished) {
                                    onHistoryClickedAction = { onHistoryClicked(item) }
                                }
                            }
                        }
                }
            }.observeOnMainThread()

        // Errors are only logged, so the view keeps whatever state it already had.
        single.subscribe(
            { showHistory(it) },
            { Timber.e(it) }
        ).unsubscribeOnDestroy()
    }

    /**
     * An empty list shows the Empty state instead of submitting items. The open event is tracked
     * in both cases, with a flag that says whether the history was empty.
     */
    fun showHistory(items: List<AdapterItemModel>) {
        if (items.isEmpty()) {
            view.showState(StateView.State.Empty)
        } else {
            view.submitItems(items)
        }
        fastingEventsUseCase.trackFasting2HistoryOpen(items.isEmpty())
    }

    /**
     * Rebuilds an ActiveFastingModel from the history entry. The fasting end timestamp also fills
     * the eating-plan end and the eating start, so the eating window passed on has zero length.
     */
    fun onHistoryClicked(historyModel: FastingHistoryModel) {
        router.open(
            FastingResultFragment,
            FastingResultInitialParams(
                ActiveFastingModel(
                    id = historyModel.id,
                    startFastingPlanTimestamp = historyModel.fastingStartTimestamp,
                    endFastingPlanTimestamp = historyModel.fastingEndTimestamp,
                    endEatingPlanTimestamp = historyModel.fastingEndTimestamp,
                    startEatingTimestamp = historyModel.fastingEndTimestamp
                ),
                true
            )
        )

        val analyticsDate = dateFormatUtils.getRationAnalyticsDate(historyModel.fastingStartTimestamp)
        // First holds the start time and second holds the end time, both formatted without
        // seconds.
        val stats = Pair(
            dateFormatUtils.getFastingDiskTimeWithoutSeconds(historyModel.fastingStartTimestamp),
            dateFormatUtils.getFastingDiskTimeWithoutSeconds(historyModel.fastingEndTimestamp)
        )
        // Whole hours, truncated toward zero: 16 h 30 min is 59,400,000 ms and
        // gives "16".
        val hoursFasted = TimeUnit.HOURS.convert(
            historyModel.fastingEndTimestamp - historyModel.fastingStartTimestamp,
            TimeUnit.MILLISECONDS
        ).toString()
        // Counted from the fasting end to eatenEndTimestamp and truncated like hoursFasted: an end
        // at 20:00 and an eaten end at 23:30 give "3". With no eaten end, an empty string is sent.
        val hoursEatenAfterFasting = historyModel.eatenEndTimestamp?.let {
            TimeUnit.HOURS.convert(
                it - historyModel.fastingEndTimestamp,
                TimeUnit.MILLISECONDS
            ).toString()
        } ?: ""

        fastingEventsUseCase.trackFasting2HistorySelected(
            startDate = analyticsDate,
            startTime = stats.first,
            endTime = stats.second,
            hoursFasted = hoursFasted,
            hoursEated = hoursEatenAfterFasting
        )
    }

}
