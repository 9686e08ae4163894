package com.welvivex.subscription.ui.screen

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.paywall.PayWallFragment
import javax.inject.Inject

@PerPresentation
class PayWallActivityPresenter @Inject constructor() : BasePresenter<MvpView>() {

    private lateinit var router: Router
    private lateinit var initialParams: PayWallInitialParams

    /** Must run before the activity attaches. */
    fun init(router: Router, initialParams: PayWallInitialParams) {
        this.router = router
        this.initialParams = initialParams
    }

    /** The paywall is the activity's first screen, with the params the activity was opened with. */
    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        router.open(PayWallFragment, initialParams)
    }
}
