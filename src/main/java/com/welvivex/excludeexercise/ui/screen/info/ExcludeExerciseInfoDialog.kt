/*
 * Shows a small info dialog whose only action is a close button that dismisses it. onCreateDialog
 * inflates the layout and wires that button before wrapping it in an AlertDialog, and onStart,
 * which runs once the dialog exists, clears the window background.
 */
package com.welvivex.excludeexercise.ui.screen.info

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.excludeexercise.ui.R
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen

internal class ExcludeExerciseInfoDialog : BaseDialogFragment() {

    companion object : DialogScreen() {
        /**
         * Points the DialogScreen companion at this dialog's class.
         */
        override val clazz: Class<*> = ExcludeExerciseInfoDialog::class.java
    }

    override fun onStart() {
        super.onStart()
        // With a transparent window, only the inflated layout's own background shows around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.dialog_exclude_exercise, null)
        initView(view)

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.infoCloseButtonView).setOnClickListener {
            dismiss()
        }
    }
}
