/*
 * Picks the first screen of the paywall activity. A blocking paywall opens at once; otherwise the
 * active-subscription check chooses between the subscription screen and the paywall. init must run
 * before onAttach, because onFirstViewAttached reads both lateinit fields.
 */
package com.welvivex.subscription.ui.screen

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.active.ActiveSubscriptionFragment
import com.welvivex.subscription.ui.screen.paywall.PayWallFragment
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class PayWallActivityPresenter @Inject constructor(
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
) : BasePresenter<MvpView>() {

    /**
     * Set by init; reading either before that throws UninitializedPropertyAccessException.
     */
    private lateinit var router: Router
    private lateinit var initialParams: PayWallInitialParams

    /** Must run before the activity attaches. */
    fun init(router: Router, initialParams: PayWallInitialParams) {
        this.router = router
        this.initialParams = initialParams
    }

    /**
     * The paywall is the activity's first screen, with the params the activity was opened with; a
     * subscriber opening a non-blocking one (the settings' Subscription) gets their subscription.
     */
    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        // A blocking paywall skips the subscription request, so it opens without waiting on the
        // network.
        if (initialParams.isBlocking) return router.open(PayWallFragment, initialParams)
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({
                router.open(if (it.hasSubscription) ActiveSubscriptionFragment else PayWallFragment, initialParams)
            }, {
                Timber.e(it)
                router.open(PayWallFragment, initialParams)
            })
            .unsubscribeOnDestroy()
    }
}
