/*
 * Shows an info dialog built from an inflated layout inside an AlertDialog, filled from the
 * optional InfoStepInitialParams passed to it. onCreateDialog inflates the view and hands it to
 * initView before the dialog is created, so the content is already set when the dialog first
 * appears. The title and its icon are tied to whether a title is present, and the description's
 * alignment follows the same check. The close button dismisses the dialog whether or not
 * parameters were passed.
 */
package com.welvivex.gym.ui.screen.info

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.gym.ui.R
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.dialog.getInitialParams

class InfoStepDialog : BaseDialogFragment() {
    /**
     * Read lazily on first use; when no parameters were passed this is null, and only the close
     * button is wired up.
     */
    private val initialParams: InfoStepInitialParams? by lazy {
        this.getInitialParams<InfoStepInitialParams>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.dialog_info, null)
        initView(view)
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }

    private fun initView(view: View) {
        view.findViewById<ImageView>(R.id.infoCloseButtonView).setOnClickListener {
            dismiss()
        }
        initialParams?.also { initialParams ->
            view.findViewById<ImageView>(R.id.infoIconView).visibleIf { initialParams.title != null }
            view.findViewById<TextView>(R.id.infoTitleView).apply {
                visibleIf { initialParams.title != null }
                // Falls back to empty text when there is no title; the view's visibility is tied
                // to the same null check.
                text = initialParams.title ?: ""
            }
            view.findViewById<TextView>(R.id.infoDescriptionView).apply {
                text = initialParams.description ?: ""
                // Without a title the description is centered; with one it is start-aligned
                // beneath it.
                gravity = if (initialParams.title == null) Gravity.CENTER_HORIZONTAL else Gravity.START
            }
        }
    }

    /**
     * The companion object is this dialog's DialogScreen and reports InfoStepDialog's class
     * through clazz.
     */
    companion object : DialogScreen() {
        override val clazz: Class<*> get() = InfoStepDialog::class.java
    }
}
