/*
 * Serves as a base for MVP screens shown as a bottom sheet. onCreate injects the view and
 * presenter from a feature component, then builds a lazy delegate that gets the lifecycle, a
 * router, initial params, the child fragment manager and a result registry. Injection must come
 * first because the delegate's lazy block reads the injected lateinit fields. Dismissal is
 * reported to the delegate as a back press, and onDestroy releases the component.
 */
package com.welvivex.base.presentation.mvp

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.annotation.CallSuper
import androidx.annotation.MainThread

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams

import javax.inject.Inject

/**
 * Subclasses supply the layout through getViewResId and fill mvpView and presenter in inject.
 */
abstract class BaseBottomSheetDialogFragment<VIEW : BaseView<PRESENTER>,
        PRESENTER : BasePresenter<VIEW, PARAMS>,
        COMPONENT,
        PARAMS : InitialParams>(
    private val componentCreator: FeatureComponentCreator<COMPONENT>
) : BottomSheetDialogFragment() {

    @Inject
    lateinit var mvpView: VIEW

    @Inject
    lateinit var presenter: PRESENTER

    /**
     * Built on first read, which happens inside the delegate's lazy block.
     */
    private val router: Router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    /**
     * Created on first access in onCreate; touching it before inject has run would fail on the
     * uninitialized lateinit fields.
     */
    private val mvpDelegate: MvpDelegate<VIEW, PRESENTER, PARAMS> by lazy {
        MvpDelegate(mvpView, presenter).apply {
            initialize(
                lifecycle,
                router,
                getInitialParams(),
                childFragmentManager,
                getActivityResultRegistry()
            )
        }
    }

    /**
     * Returning null makes onCreateView return no view, so onViewCreated and the delegate's view
     * hook are not reached.
     */
    @MainThread
    abstract fun getViewResId(): Int?

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any delegate access, so the fields are set when
        // the lazy delegate is built.
        inject(componentCreator.get())
        super.onCreate(savedInstanceState)
        mvpDelegate.attachActivity(
            requireActivity()
        )
        mvpDelegate.onCreate(savedInstanceState)
        mvpDelegate.subscribeToLifecycle()
        setOnBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val resId = getViewResId()
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return resId?.let { inflater.inflate(resId, container, false) }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded straight to the presenter, whose base implementation does nothing.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    private fun setOnBackPressed(){
        // dismissing the sheet is treated as a back press
        dialog?.setOnDismissListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The presenter is notified of the back press; the default dismiss handling always runs.
        mvpDelegate.onBackPressed()
        super.onDismiss(dialog)
    }

    @MainThread
    abstract fun inject(component: COMPONENT)

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        // Releases the feature component after the framework's own destroy handling has run.
        componentCreator.featureFinished()

        mvpDelegate.unsubscribeFromLifecycle()
    }

    // prefers the host's registry, falls back to the activity's
    private fun getActivityResultRegistry(): ActivityResultRegistry {
        // host is the object hosting this fragment; when it owns a registry, result launches
        // register there.
        return if (host is ActivityResultRegistryOwner) {
            (host as ActivityResultRegistryOwner).activityResultRegistry
        } else requireActivity().activityResultRegistry
    }
}
