/*
 * Presenter of the cardio list screen. On first attach it builds the header and training items
 * from the screen's initial params on the IO thread. It passes them to the view on the main
 * thread, or shows a retryable error state if building fails. It also closes the screen when the
 * training dialog posts a result, logs the screen open, and opens that dialog when an item is
 * clicked.
 */
package com.welvivex.cardio.ui

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.cardio.api.analytics.CardioEventsUseCase
import com.welvivex.cardio.api.model.CardioDetails
import com.welvivex.cardio.ui.items.CardioListHeaderHelpTextItem
import com.welvivex.cardio.ui.items.CardioTrainingItem
import com.welvivex.cardio.ui.items.CardioWidgetItem
import com.welvivex.cardio.ui.model.CardioInitialParams
import com.welvivex.cardio.ui.model.CardioListInitialParams
import com.welvivex.cardio.ui.training.CardioFragment
import com.welvivex.navigation.presentation.InitialParams
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@PerPresentation
class CardioListPresenter @Inject constructor(
    private val cardioEventsUseCase: CardioEventsUseCase
) :
    BasePresenter<CardioListView, CardioListInitialParams>() {

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        loadCardioTrainings()

        // A result posted under this key by the training dialog closes the list screen too,
        // whatever the result holds.
        router.setFragmentResultListener<InitialParams>("CardioFragment.REQUEST_KEY") { _, _ -> router.goBack() }

        cardioEventsUseCase.trackCardioScreenOpen()
    }

    private fun loadCardioTrainings() {
        Single
            .fromCallable {
                // Params are read inside the callable, so missing params reach handleErrorResult
                // as a subscription error instead of throwing on the calling thread.
                val params = requireParams()
                // The left side holds the widget with the finished count and the help text. The
                // right side has one item per cardio in params order, and both are destructured in
                // the success handler.
                listOf(
                    CardioWidgetItem(params.finishedCardioCount, null),
                    CardioListHeaderHelpTextItem(),
                ) to
                        params.cardioModel.map { cardioModel ->
                            CardioTrainingItem(
                                title = cardioModel.title,
                                image = cardioModel.image,
                            ).apply {
                                // Each click handler captures its own cardioModel, which becomes
                                // the dialog's initial params.
                                onClick = {
                                    onCardioClick(cardioModel)
                                }
                            }
                        }
            }
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .subscribe(
                { (headerItems, listItems) ->
                    view.submitItems(headerItems, listItems)
                },
                { e -> handleErrorResult(e) { loadCardioTrainings() } },
            )
            .unsubscribeOnDestroy()
    }

    private fun handleErrorResult(
        throwable: Throwable,
        callback: () -> Unit,
    ) {
        // Only a NoInternetException set as the throwable's cause picks the offline message; any
        // other throwable gets the generic one. Both buttons run the passed callback, which here
        // reruns loadCardioTrainings.
        view.showState(
            if (throwable.cause is NoInternetException) {
                StateView.State.Message(
                    message = R.string.error_no_internet_connection,
                    emoji = R.string.satellite_icon,
                    action = StateView.ButtonAction(R.string.try_again, callback),
                )
            } else {
                StateView.State.Message(
                    message = R.string.error_smth_went_wrong,
                    emoji = R.string.dont_know_women_icon,
                    action = StateView.ButtonAction(R.string.try_again, callback),
                )
            }
        )
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    private fun onCardioClick(cardio: CardioDetails) {
        router.openDialog(
            screen = CardioFragment,
            initialParams = CardioInitialParams(cardio),
        )
    }
}
