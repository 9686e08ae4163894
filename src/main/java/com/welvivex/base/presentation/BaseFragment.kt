package com.welvivex.base.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import timber.log.Timber

abstract class BaseFragment : Fragment() {
    /**
     * The dialog that is currently visible.
     */
    protected var visibleDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kotlin property syntax for getViewResId(), so subclass overrides apply here.
        val layoutId = getViewResId()
        // -1 means no layout: the fragment then has no view unless onCreateView is overridden.
        return if (layoutId != -1) {
            inflater.inflate(layoutId, container, false)
        } else null
    }

    open fun getViewResId(): Int = -1

    /**
     * Shows the provided [dialog] on the screen. If there is a [visibleDialog] already presented,
     * it is dismissed first.
     *
     * @param dialog The dialog to show.
     */
    protected fun showDialog(dialog: Dialog): Dialog? {
        return showDialog(dialog, null)
    }

    /**
     * Shows the provided [dialog] on the screen. If there is a [visibleDialog] already presented,
     * it is dismissed first.
     *
     * @param dialog The dialog to show.
     * @param onDismissListener The listener to fire when the dialog is dismissed.
     */
    protected fun showDialog(
        dialog: Dialog,
        onDismissListener: DialogInterface.OnDismissListener?
    ): Dialog? {
        hideCurrentDialog()
        try {
            // Assigned before show so the dismiss listener and hideCurrentDialog see this dialog.
            visibleDialog = dialog
            val counterDismissListener =
                DialogInterface.OnDismissListener { _ ->
                    onDismissListener?.onDismiss(dialog)
                    onDialogDismiss(dialog)
                    // Clears the reference so a later hideCurrentDialog does not dismiss an
                    // already closed dialog.
                    if (visibleDialog === dialog) {
                        visibleDialog = null
                    }
                }
            visibleDialog?.setOnDismissListener(counterDismissListener)
            visibleDialog?.show()
        } catch (ex: Exception) {
            // A failure in show is logged, and the caller gets null instead of a crash.
            Timber.e(ex, "Dialog show exception")
            return null
        }
        return visibleDialog
    }

    /**
     * Hides the currently visible dialog. Does nothing if there is none.
     */
    protected fun hideCurrentDialog() {
        try {
            // A no-op when no dialog is tracked; failures from dismiss are logged, not thrown.
            visibleDialog?.dismiss()
            visibleDialog = null
        } catch (ex: Exception) {
            Timber.e(ex, "Dialog dismiss exception")
        }
    }

    /**
     * Called when a dialog shown via [showDialog] has been dismissed.
     *
     * @param dialog The dismissed dialog.
     */
    open fun onDialogDismiss(dialog: Dialog) {

    }
}
