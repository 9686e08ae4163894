/*
 * Base activity for MVP screens. It injects the view and presenter from a feature component, then
 * passes lifecycle, back presses, new intents and activity results to an MvpDelegate wired to a
 * router. onCreate must inject before anything touches the lazy delegate, and the feature
 * component is released only when the activity finishes.
 */
package com.welvivex.base.presentation.mvp

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.welvivex.base.common.lang.setAppLocale
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.utils.calculateDensity
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.getInitialParamsOrNull
import com.welvivex.navigation.presentation.view.HasFragmentContainer

import javax.inject.Inject

abstract class BaseActivity<
        VIEW : BaseView<PRESENTER>,
        PRESENTER : BasePresenter<VIEW, PARAMS>,
        COMPONENT,
        PARAMS : InitialParams>(val componentCreator: FeatureComponentCreator<COMPONENT>) :
    AppCompatActivity(),
    HasFragmentContainer {

    @Inject lateinit var mvpView: VIEW
    @Inject lateinit var presenter: PRESENTER

    private val router: Router by lazy {
        MainRouter().init(this)
    }

    /**
     * Built on first access in onCreate; touching it before inject would fail on the uninitialized
     * lateinit fields.
     */
    private val mvpDelegate: MvpDelegate<VIEW, PRESENTER, PARAMS> by lazy {
        MvpDelegate<VIEW, PRESENTER, PARAMS>(mvpView, presenter).apply {
            initialize(lifecycle, router, getInitialParamsOrNull(), supportFragmentManager, activityResultRegistry)
        }
    }

    abstract fun getLayoutResId(): Int

    override fun getFragmentContainerId(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and density setup run before super.onCreate. setContentView runs before
        // onViewCreated, so the content view it receives already holds the layout.
        inject(componentCreator.get())
        calculateDensity()
        super.onCreate(savedInstanceState)

        setContentView(getLayoutResId())

        mvpDelegate.attachActivity(this)
        mvpDelegate.onCreate(savedInstanceState)
        mvpDelegate.subscribeToLifecycle()
        mvpDelegate.onViewCreated(findViewById(android.R.id.content), savedInstanceState)
    }

    override fun onBackPressed() {
        // The delegate gets the first chance to consume the press; if it does not, the router
        // navigates back.
        if (!mvpDelegate.onBackPressed()) {
            router.goBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.unsubscribeFromLifecycle()
        // isFinishing is false when the activity is recreated on a configuration change, so the
        // feature component survives rotation.
        if (isFinishing) {
            componentCreator.featureFinished()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mvpDelegate.onNewActivityIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mvpDelegate.onActivityResult(requestCode, resultCode, data)

        passResultToFragments(requestCode, resultCode, data)
    }

    /**
     * Reaches only fragments added directly to supportFragmentManager, not nested child fragments.
     */
    private fun passResultToFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context with the app locale makes this activity's resources resolve in
        // that language.
        super.attachBaseContext(ContextWrapper(base.setAppLocale()))
    }

    abstract fun inject(component: COMPONENT)
}
