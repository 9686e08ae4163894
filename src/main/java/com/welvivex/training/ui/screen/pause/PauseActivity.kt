/*
 * An activity that only holds a fragment container and hands the work of showing the pause screen
 * to its presenter. In onCreate the presenter first gets the router and the launch parameters,
 * then is attached, and on first creation it opens the pause fragment. It is detached again in
 * onDestroy.
 */
package com.welvivex.training.ui.screen.pause

import android.os.Bundle

import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.training.ui.HomeTrainingComponent
import com.welvivex.training.ui.R

import javax.inject.Inject

class PauseActivity : FeatureActivity<HomeTrainingComponent>(HomeTrainingComponent), HasFragmentContainer, PauseActivityView {

    companion object : ActivityScreen() {
        override val clazz: Class<PauseActivity>
            get() = PauseActivity::class.java
    }

    @Inject
    lateinit var presenter: PauseActivityPresenter

    /**
     * Built on first access, which is the presenter.init call in onCreate, and bound to this
     * activity.
     */
    private val router: Router by lazy {
        MainRouter().init(this)
    }

    override fun inject(component: HomeTrainingComponent) = component.inject(this)
    override val layoutResId = R.layout.activity_fragment_holder
    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before openPause, because openPause reads the presenter's lateinit router
        // and params and would throw if they were unset.
        presenter.init(router, getInitialParams())
        presenter.onAttach(this)
        // A non-null saved state means the activity is being recreated, so the pause fragment is
        // opened only on first creation and not added again.
        if (savedInstanceState == null) {
            presenter.openPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    /**
     * super is not called, so back navigation is left to the router.
     */
    override fun onBackPressed() {
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
    }
}
