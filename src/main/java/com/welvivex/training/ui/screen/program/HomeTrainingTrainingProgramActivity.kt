/*
 * Activity with a single fragment container whose injected presenter receives a lazily built
 * router and the launch params, is attached in onCreate and detached in onDestroy, while back
 * presses are handled by the router.
 */
package com.welvivex.training.ui.screen.program

import android.os.Bundle
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.training.ui.HomeTrainingComponent
import com.welvivex.training.ui.R
import javax.inject.Inject

class HomeTrainingTrainingProgramActivity :
    FeatureActivity<HomeTrainingComponent>(
        HomeTrainingComponent.Companion
    ),
    HasFragmentContainer,
    HomeTrainingProgramActivityView {

    @Inject
    lateinit var presenter: HomeTrainingProgramPresenter

    /**
     * Created on first use, which comes no earlier than onCreate, so the activity is ready when
     * init(this) runs.
     */
    private val router: Router by lazy {
        MainRouter().init(this)
    }

    override val layoutResId: Int
        get() = R.layout.activity_fragment_holder

    override fun inject(component: HomeTrainingComponent) = component.inject(this)

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets its router and params before onAttach, so both are set by the time
        // the view attaches.
        presenter.init(router, getInitialParams())
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onBackPressed() {
        // Back navigation goes through the router; super.onBackPressed is not called here.
        router.goBack()
    }

    companion object : ActivityScreen() {
        const val REQUEST_CODE = 1243
        override val clazz: Class<HomeTrainingTrainingProgramActivity> =
            HomeTrainingTrainingProgramActivity::class.java
    }
}
