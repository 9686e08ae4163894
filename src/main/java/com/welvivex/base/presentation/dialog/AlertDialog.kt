package com.welvivex.base.presentation.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's question dialog: a title or message and up to three buttons. A tap on a button runs
 * its listener, with the dialog and the button's DialogInterface.BUTTON_* id, and closes the
 * dialog.
 */
object AlertDialog {

    class Builder(context: Context) {

        private val builder = MaterialAlertDialogBuilder(context)

        fun setTitle(@StringRes titleId: Int): Builder = apply { builder.setTitle(titleId) }

        fun setMessage(@StringRes messageId: Int): Builder = apply { builder.setMessage(messageId) }

        fun setButtonPositive(@StringRes textId: Int, listener: (DialogInterface, Int) -> Unit): Builder =
            apply { builder.setPositiveButton(textId, listener) }

        fun setButtonNegative(@StringRes textId: Int, listener: (DialogInterface, Int) -> Unit): Builder =
            apply { builder.setNegativeButton(textId, listener) }

        fun setButtonNeutral(@StringRes textId: Int, listener: (DialogInterface, Int) -> Unit): Builder =
            apply { builder.setNeutralButton(textId, listener) }

        fun show(): androidx.appcompat.app.AlertDialog = builder.show()
    }
}
