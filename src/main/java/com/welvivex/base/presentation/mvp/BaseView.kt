/*
 * Base for the view half of a presenter/view pair: it holds the presenter, lifecycle, fragment
 * manager, activity result registry and root view it is given, and tracks at most one shown
 * dialog. init must run before any lateinit property is read, and setupView must run before
 * requireView, or Kotlin throws UninitializedPropertyAccessException. onViewCreated calls
 * initView, so subclasses get one setup hook that runs after the root view is set.
 */
package com.welvivex.base.presentation.mvp

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import timber.log.Timber

abstract class BaseView<PRESENTER : IPresenter>: IView{

    protected var visibleDialog: Dialog? = null



    protected lateinit var lifecycle: Lifecycle
    protected lateinit var fragmentManager: FragmentManager
    protected lateinit var activityResultRegistry: ActivityResultRegistry
    /**
     * Readable from outside, but only init assigns it.
     */
    lateinit var presenter: PRESENTER
        protected set
    protected lateinit var view: View


    internal fun init(
        presenter: PRESENTER,
        lifecycle: Lifecycle,
        fragmentManager: FragmentManager,
        activityResultRegistry: ActivityResultRegistry
    ) {
        this.presenter = presenter
        this.lifecycle = lifecycle
        this.fragmentManager = fragmentManager
        this.activityResultRegistry = activityResultRegistry
    }

    open fun onCreate(savedInstanceState: Bundle?) {}

    /**
     * An override that skips super also skips initView.
     */
    open fun onViewCreated(savedInstanceState: Bundle?) {
        initView()
    }

    open fun initView() {}

    open fun onDestroy() {

    }

    internal fun setupView(view: View) {
        this.view = view
    }

    fun requireView(): View = view

    protected fun showDialog(dialog: Dialog): Dialog? {
        return showDialog(dialog, null)
    }

    protected fun showDialog(dialog: Dialog, onDismissListener: DialogInterface.OnDismissListener?): Dialog? {
        // The previously tracked dialog is dismissed first, so only the newest dialog is tracked.
        hideCurrentDialog()
        try {
            visibleDialog = dialog
            // The caller's listener runs before onDialogDismiss, and the tracked reference is
            // cleared last if it still points at this dialog.
            dialog.setOnDismissListener {
                onDismissListener?.onDismiss(dialog)
                onDialogDismiss(dialog)
                if (visibleDialog === dialog) visibleDialog = null
            }
            visibleDialog?.show()
            return visibleDialog
        } catch (e: Exception) {
            // If showing fails, the error is logged and null is returned instead of the dialog.
            Timber.e(e, "Dialog show exception")
            return null
        }
    }

    open fun onDialogDismiss(dialog: Dialog) { }

    protected fun hideCurrentDialog() {
        try {
            visibleDialog?.dismiss()
            visibleDialog = null
        } catch (e: Exception) {
            Timber.e(e, "Dialog dismiss exception")
        }
    }
}
