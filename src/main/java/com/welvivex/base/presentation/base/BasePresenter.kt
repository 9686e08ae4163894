/*
 * Base presenter that holds a view only between onAttach and onDetach and keeps the view's host
 * Activity in a weak reference. onAttach calls onFirstViewAttached only on the first attach of
 * this presenter instance, then calls onViewAttached on every attach. Subscriptions and
 * disposables registered through unsubscribeOnDestroy are all cancelled by onDetach.
 */
package com.welvivex.base.presentation.base

import android.app.Activity
import androidx.fragment.app.Fragment
import com.welvivex.observer.common.subscription.Subscription
import com.welvivex.observer.common.subscription.SubscriptionManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference

open class BasePresenter<T : MvpView> {

    var view: T? = null
        protected set

    protected var activityWeakReference: WeakReference<Activity> = WeakReference(null)

    private var hasBeenAttached: Boolean = false
    private val subscriptionManager: SubscriptionManager = SubscriptionManager()
    private val compositeDisposable = CompositeDisposable()

    fun onAttach(view: T) {
        this.view = view
        // A Fragment view must already be attached to an activity, because requireActivity throws
        // otherwise; any other view gets an empty reference.
        activityWeakReference = when (view) {
            is Activity -> WeakReference(view)
            is Fragment -> WeakReference(view.requireActivity())
            else -> WeakReference(null)
        }

        if (!hasBeenAttached) {
            onFirstViewAttached()
            hasBeenAttached = true
        }
        onViewAttached()
    }

    open fun onDetach() {
        view = null
        subscriptionManager.cancelAll()
        // clear disposes every entry but leaves the container usable, so disposables added after a
        // later re-attach are still tracked.
        compositeDisposable.clear()
    }

    protected open fun onFirstViewAttached() {}

    protected open fun onViewAttached() {}

    @Deprecated("Use Disposable.unsubscribeOnDestroy() method instead")
    protected fun unsubscribeOnDestroy(subscription: Subscription) {
        subscriptionManager.addSubscription(subscription)
    }

    protected fun unsubscribeOnDestroy(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    protected fun Disposable.unsubscribeOnDestroy(): Disposable {
        compositeDisposable.add(this)
        return this
    }
}
