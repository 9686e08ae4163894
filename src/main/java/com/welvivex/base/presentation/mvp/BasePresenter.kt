/*
 * Holds the state every presenter shares: the router and initial params set by init, the attached
 * view, a weak activity reference and a set of subscriptions cleared on stop. attachView calls
 * onFirstViewAttached once per presenter instance and onViewAttached on every call. init must run
 * before requireParams or any router access.
 */
package com.welvivex.base.presentation.mvp

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.Router

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.lang.ref.WeakReference

abstract class BasePresenter<VIEW : IView, PARAMS : InitialParams> : IPresenter {
    lateinit var router: Router
        protected set
    private var params: PARAMS? = null
    fun requireParams(): PARAMS {
        // Throws when init was never called or was given null params.
        return params ?: throw IllegalArgumentException("Initial params must be set")
    }

    /**
     * Cleared in onStop; clear disposes the current entries but keeps the container usable for
     * later additions.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts empty, so get() returns null until attachActivity is called; the weak reference keeps
     * no strong hold on the activity.
     */
    protected var activityWeakReference = WeakReference<Activity>(null)

    lateinit var view: VIEW
        protected set

    private var isViewAttached = false

    override fun onCreate() {
        super<IPresenter>.onCreate()
    }

    override fun onStart() {
        super<IPresenter>.onStart()
    }

    override fun onResume() {
        super<IPresenter>.onResume()
    }

    override fun onPause() {
        super<IPresenter>.onPause()
    }

    override fun onStop() {
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super<IPresenter>.onDestroy()
    }

    open fun onFirstViewAttached() {

    }

    open fun onViewAttached(){

    }

    /**
     * Returns the same disposable, so it can end a subscription chain.
     */
    fun Disposable.unsubscribeOnDestroy(): Disposable = apply {
        compositeDisposable.add(this)
    }

    fun init(router: Router, params: PARAMS?) {
        this.router = router
        this.params = params
    }

    fun attachActivity(activity: FragmentActivity) {
        activityWeakReference = WeakReference(activity)
    }

    fun attachView(view: VIEW){
        this.view = view
        // Example: the first attachView runs onFirstViewAttached then onViewAttached; a second
        // call runs only onViewAttached.
        if(isViewAttached.not()){
            isViewAttached = true
            onFirstViewAttached()
        }
        onViewAttached()
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){

    }

    /**
     * False means not consumed; BaseFragment then calls router.goBack().
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    open fun onNewActivityIntent(intent: Intent?) {

    }
}
