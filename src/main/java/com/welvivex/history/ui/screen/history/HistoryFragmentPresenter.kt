/*
 * Shows the paged training history and opens a completed training from it. The list itself is
 * drawn only from observeHistoryDetails, subscribed in onStart, while loadHistory and getNextPage
 * start loads and handle loading, errors and the paging state. Each emitted details object
 * rebuilds the whole list through HistoryUiMapper and decides whether paging stays on. The first
 * load also sends the open-history analytics event with the highlights it returned.
 */
package com.welvivex.history.ui.screen.history

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.analytics.common.api.model.HighlightsPropertyValue
import com.welvivex.analytics.common.api.model.HistoryOpenEvent
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.history.api.HistoryGetUseCase
import com.welvivex.history.api.model.HistoryDetailsModel
import com.welvivex.history.api.model.HistoryTrainingModel
import com.welvivex.history.api.router.HistoryInitialParams
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.CompletedFragment
import com.welvivex.history.ui.screen.history.mapper.HistoryUiMapper
import javax.inject.Inject
import timber.log.Timber

/**
 * The training history, a page at a time: the next page loads as the list nears its end. A
 * training opens its details (CompletedFragment).
 */
@PerPresentation
class HistoryFragmentPresenter @Inject constructor(
    private val historyGetUseCase: HistoryGetUseCase,
    private val historyUiMapper: HistoryUiMapper,
    private val analyticsUseCase: AnalyticsUseCase
) : BasePresenter<HistoryFragmentView, HistoryInitialParams>() {

    override fun onStart() {
        super.onStart()
        // Every emission, first page or later ones, replaces the whole list; errors are only
        // logged.
        historyGetUseCase.observeHistoryDetails()
            .observeOnMainThread()
            .subscribe(::showHistory, Timber::e)
            .unsubscribeOnDestroy()
    }

    override fun onFirstViewAttached() {
        loadHistory()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    /**
     * Paging stays off while a page loads, so the list asks for each page once.
     */
    fun getNextPage() {
        // Success does nothing here: paging comes back on only when showHistory gets details whose
        // pagingParams are set, so after the last page it stays off.
        view.enablePaging(false)
        historyGetUseCase.getNextPage()
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({}, {
                Timber.e(it)
                // A failed page turns paging back on so the list can ask for it again.
                view.enablePaging(true)
            })
            .unsubscribeOnDestroy()
    }

    private fun loadHistory() {
        // Its result feeds only the analytics event; the rows come through the stream subscribed
        // in onStart.
        historyGetUseCase.getHistoryDetails()
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .subscribe({ details ->
                analyticsUseCase.trackOpenHistoryEvent(
                    HistoryOpenEvent(details.highlights.map { HighlightsPropertyValue(it.title, it.value) })
                )
            }, { throwable ->
                Timber.e(throwable)
                // The error state's button calls loadHistory again.
                showError(throwable)
            })
            .unsubscribeOnDestroy()
    }

    private fun showHistory(details: HistoryDetailsModel) {
        // On an empty history, the start-training button only goes back.
        view.submitHistoryItems(
            historyUiMapper.getHistoryItems(details, ::openCompletedTraining) { router.goBack() }
        )
        // Null pagingParams means there is no further page.
        view.enablePaging(details.pagingParams != null)
    }

    private fun openCompletedTraining(training: HistoryTrainingModel) {
        // requireParams needs the screen to have been opened with HistoryInitialParams; its
        // userName and SOURCE go into the details screen's params.
        router.open(
            CompletedFragment,
            historyUiMapper.getCompletedInitialParams(training, requireParams().userName, SOURCE)
        )
    }

    private fun showError(throwable: Throwable) {
        // Only the throwable and its direct cause are checked, so a NoInternetException wrapped
        // twice shows the generic error.
        val noInternet = throwable is NoInternetException || throwable.cause is NoInternetException
        view.showState(
            StateView.State.Message(
                if (noInternet) R.string.error_no_internet_connection else R.string.error_smth_went_wrong,
                if (noInternet) R.string.satellite_icon else R.string.dont_know_women_icon,
                StateView.ButtonAction(R.string.try_again) { loadHistory() }
            )
        )
    }

    private companion object {
        const val SOURCE = "history"
    }
}
