/*
 * Hosts one fragment container and leaves the choice of screen to the presenter. onCreate injects
 * dependencies, gives the presenter a router bound to this activity plus the launch parameters,
 * then attaches itself as the view. The presenter, through the router, decides which fragment
 * fills the container. Back presses go to the router, and activity results are passed on to the
 * hosted fragments.
 */
package com.welvivex.blog.ui.screen.content

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welvivex.base.presentation.base.BaseActivity
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.BlogComponent
import com.welvivex.blog.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import javax.inject.Inject

class ContentActivity : BaseActivity(), HasFragmentContainer, ContentView {

    companion object : ActivityScreen() {
        override val clazz: Class<ContentActivity> get() = ContentActivity::class.java

        const val CONTENT_REQUEST_CODE = 115
        const val CONTENT_FROM_SEARCH_REQUEST_CODE = 116
    }

    @Inject
    lateinit var presenter: ContentPresenter

    /**
     * Created on first use, in onCreate; the router is bound to this activity instance.
     */
    private val router: Router by lazy { MainRouter().init(this) }

    private val initialParams: ContentInitialParams by lazy {
        getInitialParams<ContentInitialParams>()
    }

    override val layoutResId: Int
        get() = R.layout.activity_fragment_holder

    override fun getFragmentContainerId(): Int {
        return R.id.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because the presenter field is lateinit and is used on the
        // next line.
        BlogComponent.buildComponent().inject(this)
        // The presenter needs init before onAttach, since it reads the router and params once the
        // view is attached.
        presenter.init(router, initialParams)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onAttach call in onCreate.
        presenter.onDetach()
    }

    override fun onBackPressed() {
        // Back is handled entirely by the router; super is not called, so the default back
        // behaviour does not run here.
        router.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        passResultToFragments(requestCode, resultCode, data)
    }


    // 결과를 Fragment 로 전달한다
    private fun passResultToFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only fragments added directly to this manager are visited, and each one gets every
        // result, so fragments must check requestCode themselves.
        val fragments: MutableList<Fragment> = supportFragmentManager.fragments
        fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
