/*
 * Loads a program summary when the view attaches, maps it to adapter items and moves the screen
 * from loading to content or to an error message. The start button asks whether a subscription is
 * active, marks the auth flow finished, then opens either a blocking onboarding paywall or the
 * home screen. Both Rx chains are released on destroy through unsubscribeOnDestroy. Any failure
 * goes to handleError, which gets the failing method itself as the retry callback, so the
 * try-again button reruns the same request.
 */
package com.welvivex.programgeneration.ui.summary

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView.ButtonAction
import com.welvivex.base.presentation.view.StateView.State
import com.welvivex.home.api.HomeUseCase
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.programgeneration.api.ProgramGenerationEventUseCase
import com.welvivex.programgeneration.api.ProgramGenerationUseCase
import com.welvivex.programgeneration.ui.R
import com.welvivex.programgeneration.ui.mapper.ProgramGenerationUiMapper
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.model.AuthState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
class ProgramSummaryPresenter @Inject constructor(
    private val programGenerationUseCase: ProgramGenerationUseCase,
    private val programGenerationUiMapper: ProgramGenerationUiMapper,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val authStateSetUseCase: AuthStateSetUseCase,
    private val homeUseCase: HomeUseCase,
    private val programGenerationEventUseCase: ProgramGenerationEventUseCase,
) : BasePresenter<ProgramSummaryView, InitialParams>() {

    override fun onViewAttached() {
        super.onViewAttached()
        // Loading begins only once a view is attached, because the chain calls view.showState as
        // soon as it is subscribed.
        loadProgramSummary()
    }

    fun onStartClick() {
        // The event is tracked on every tap, and again on each retry, since the retry callback is
        // this same method.
        programGenerationEventUseCase.trackProgramGenerateNext()
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe(
                { (hasSubscription) ->
                    authStateSetUseCase.setAuthState(AuthState.FINISH)
                    // The auth state is set to FINISH in both branches, before the paywall or home
                    // screen opens.
                    if (hasSubscription.not()) {
                        // Without a subscription the paywall opens as blocking with the onboarding
                        // placement, and its result comes back under request code 11.
                        router.openForResult(PayWallActivity, PayWallInitialParams(isBlocking = true, placement = PaywallPlacementModel.ONBOARDING), 11)
                    } else {
                        // Users who already have a subscription skip the paywall and go straight
                        // home.
                        homeUseCase.openHome()
                    }
                },
                { throwable -> handleError(throwable, ::onStartClick) }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The open event is tracked on the unmapped model, before the map step: graph is true only
     * when aproxWeek is not null.
     */
    private fun loadProgramSummary() {
        programGenerationUseCase.getProgramSummary()
            .doOnSuccess { programGenerationEventUseCase.trackProgramGenerateOpen(graph = it.aproxWeek != null) }
            .map(programGenerationUiMapper::getProgramSummary)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading shows at subscription time, before any result arrives.
                view.showState(State.Loading)
            }
            .doOnSuccess {
                // Content becomes visible just before the subscriber hands the items to the
                // adapter.
                view.showState(State.Content)
            }
            .subscribe(
                {
                    view.submitItems(it)
                },
                { throwable ->
                    handleError(throwable, ::loadProgramSummary)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Only a NoInternetException found as the cause gives the offline message; the same exception
     * thrown directly, without wrapping, gets the generic message.
     */
    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        Timber.e(throwable)

        view.showState(
            if (throwable.cause is NoInternetException) {
                State.Message(
                    message = R.string.error_no_internet_connection,
                    emoji = R.string.satellite_icon,
                    action = ButtonAction(
                        title = R.string.try_again,
                        callback = callback
                    )
                )
            } else {
                State.Message(
                    message = R.string.error_smth_went_wrong,
                    emoji = R.string.dont_know_women_icon,
                    action = ButtonAction(
                        title = R.string.try_again,
                        callback = callback
                    )
                )
            }
        )
    }

}
