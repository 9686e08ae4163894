package com.welvivex.subscription.ui.screen

import android.os.Bundle
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.subscription.ui.R
import javax.inject.Inject

/**
 * Hosts the paywall (PayWallInitialParams) and the screens it opens: the active subscription, the
 * legal web pages. A blocking paywall ends it with its result.
 */
class PayWallActivity : FeatureActivity<PayWallComponent>(PayWallComponent.Companion), HasFragmentContainer, MvpView {

    @Inject
    lateinit var presenter: PayWallActivityPresenter

    private val router: Router by lazy { MainRouter().init(this) }

    override val layoutResId: Int
        get() = R.layout.activity_fragment_holder

    override fun inject(component: PayWallComponent) = component.inject(this)

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.init(router, getInitialParams())
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onBackPressed() {
        router.goBack()
    }

    companion object : ActivityScreen() {
        override val clazz: Class<PayWallActivity> get() = PayWallActivity::class.java
    }
}
