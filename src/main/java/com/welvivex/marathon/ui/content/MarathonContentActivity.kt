/*
 * Hosts one fragment container for marathon content. Dagger injects the presenter. onCreate hands
 * the presenter a router and the launch params, then attaches this view, and the presenter opens
 * the article or course screen. Back presses go through the router. Activity results are fanned
 * out to every attached fragment.
 */
package com.welvivex.marathon.ui.content

import android.content.Intent
import android.os.Bundle
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.marathon.api.router.MarathonContentInitialParams
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import javax.inject.Inject

class MarathonContentActivity :
    FeatureActivity<MarathonComponent>(
        MarathonComponent
    ), HasFragmentContainer, MarathonContentView {

    companion object : ActivityScreen() {
        override val clazz = MarathonContentActivity::class.java

        const val REQUEST_CODE = 1241
    }

    @Inject
    lateinit var presenter: MarathonContentPresenter

    /**
     * Built lazily on its first use, which is the presenter.init call in onCreate after
     * super.onCreate has run.
     */
    private val router: Router by lazy { MainRouter().init(this) }

    private val initialParams: MarathonContentInitialParams by lazy {
        // The cast throws ClassCastException if the activity was started with params of another
        // type.
        getInitialParams() as MarathonContentInitialParams
    }

    override val layoutResId = R.layout.activity_fragment_holder

    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init must come before onAttach, because attaching makes the presenter read the router
        // and params, which are lateinit there.
        presenter.init(router, initialParams)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDetach()
    }

    override fun onBackPressed() {
        // super is not called, so the router alone decides what back does.
        router.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        passResultToFragments(requestCode, resultCode, data)
    }

    /**
     * Every fragment the manager holds gets the result, not only the one that made the request, so
     * each fragment has to check requestCode itself.
     */
    private fun passResultToFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        for (f in supportFragmentManager.fragments) {
            f.onActivityResult(requestCode, resultCode, data)
        }
    }


}
