/*
 * Loads a marathon's running history, reports it to analytics, maps it into adapter items and
 * switches the view between its loading, empty, content and error states. Loading starts each time
 * the view attaches, and every subscription is tied to the presenter's lifetime through
 * unsubscribeOnDestroy. Tapping an item fetches the short user and opens the finish screen with
 * params built from that user and the tapped entry. The start control goes back and then posts a
 * fragment result.
 */
package com.welvivex.running.ui.screen.history

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.marathon.api.MarathonRunningHistoryUseCase
import com.welvivex.marathon.api.analytics.RunningEventsUseCase
import com.welvivex.marathon.api.models.MarathonRunningHistoryModel
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.running.ui.R
import com.welvivex.running.ui.screen.RunningUiMapper
import com.welvivex.running.ui.screen.finish.RunningFinishFragment
import com.welvivex.running.ui.screen.history.model.RunningHistoryInitialParams

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
class RunningHistoryPresenter @Inject constructor(
    private val runningHistoryUseCase: MarathonRunningHistoryUseCase,
    private val mapper: RunningUiMapper,
    private val userGetUseCase: UserGetUseCase,
    private val runningUiMapper: RunningUiMapper,
    private val runningEventsUseCase: RunningEventsUseCase
) : BasePresenter<RunningHistoryView, RunningHistoryInitialParams>() {

    override fun onViewAttached() {
        super.onViewAttached()
        loadRunningHistory()
    }

    private fun loadRunningHistory() {
        // The marathon id comes from the screen's initial params, so they must be set by the time
        // the view attaches.
        runningHistoryUseCase.getHistory(requireParams().marathonId)
            .doOnSuccess {
                // Analytics gets the raw entry count before mapping, so an empty history is
                // tracked with 0.
                runningEventsUseCase.trackMarathonRunHistoryOpen(it.size)
            }
            .map { list ->
                mapper.getHistoryItems(list, ::onHistoryItemClick)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is shown as soon as subscribe is called, before any result arrives.
                view.showState(StateView.State.Loading)
            }
            .doOnSuccess { list ->
                if (list.isEmpty()) {
                    view.showState(StateView.State.Empty)
                } else {
                    view.showState(StateView.State.Content)
                }
            }
            .subscribe({ list ->
                view.showItems(list)
            }, { error ->
                handleError(error) {
                    // The retry button reruns the whole load, including the analytics event and a
                    // new subscription.
                    loadRunningHistory()
                }
            })
            .unsubscribeOnDestroy()
    }

    private fun onHistoryItemClick(item: MarathonRunningHistoryModel) {
        userGetUseCase.getShortUser()
            .map { user ->
                runningUiMapper.getRunningFinishInitialParams(user, item)
            }
            .subscribe({
                router.open(RunningFinishFragment, it)
            }, {
                // If loading the user fails, the error is only logged and the screen does not
                // change.
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        Timber.e(throwable)
        // The no-internet message is used only when the error's cause is a NoInternetException.
        // Any other error, including one with no cause, gets the generic message with the same
        // retry action.
        val state = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                R.string.error_no_internet_connection,
                R.string.satellite_icon,
                StateView.ButtonAction(R.string.try_again, callback)
            )
        } else {
            StateView.State.Message(
                R.string.error_smth_went_wrong,
                R.string.dont_know_women_icon,
                StateView.ButtonAction(R.string.try_again, callback)
            )
        }
        view.showState(state)
    }

    fun backClickAction() {
        router.goBack()
    }

    fun onStartRunning() {
        // goBack runs before the result is set. The result carries null, so the key alone signals
        // the start request.
        router.goBack()
        router.setFragmentResult(
            RunningHistoryFragment.OPEN_RUNNING_REQUEST_KEY,
            null
        )
    }
}
