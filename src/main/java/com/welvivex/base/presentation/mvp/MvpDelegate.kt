/*
 * Connects a view and its presenter to a host's lifecycle and forwards the host's callbacks to
 * them. initialize must come first: it hands the router and params to the presenter, then gives
 * the view the presenter and host objects. It also stores the lifecycle that subscribeToLifecycle
 * and unsubscribeFromLifecycle need. Once subscribed as an observer, each lifecycle event goes to
 * the matching presenter method, and on destroy the view is told after the presenter.
 */
package com.welvivex.base.presentation.mvp

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.Router

class MvpDelegate<VIEW : BaseView<PRESENTER>, PRESENTER : BasePresenter<VIEW, PARAMS>, PARAMS : InitialParams>(
    private val mvpView: VIEW,
    private val presenter: PRESENTER
) : DefaultLifecycleObserver {

    private lateinit var router: Router
    private lateinit var lifecycle: Lifecycle

    fun initialize(
        lifecycle: Lifecycle,
        router: Router,
        params: PARAMS?,
        fragmentManager: FragmentManager,
        activityResultRegistry: ActivityResultRegistry
    ) {
        this.lifecycle = lifecycle
        this.router = router
        presenter.init(router, params)
        mvpView.init(presenter, lifecycle, fragmentManager, activityResultRegistry)
    }

    fun attachActivity(activity: FragmentActivity) {
        presenter.attachActivity(activity)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        mvpView.onCreate(savedInstanceState)
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view is stored before onViewCreated so requireView works inside initView, and
        // the presenter is attached only after the view has set itself up.
        mvpView.setupView(view)
        mvpView.onViewCreated(savedInstanceState)
        presenter.attachView(mvpView)
    }

    fun onNewActivityIntent(intent: Intent?) {
        presenter.onNewActivityIntent(intent)
    }

    fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    fun subscribeToLifecycle() {
        // A newly added observer is brought up to the lifecycle's current state, so subscribing
        // late still delivers the missed onCreate, onStart and onResume calls in order.
        lifecycle.addObserver(this)
    }

    fun unsubscribeFromLifecycle() {
        lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        presenter.onCreate()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        presenter.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        presenter.onResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        presenter.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.onDestroy()
        mvpView.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        presenter.onPause()
    }
}
