/*
 * Copies a string to the system clipboard as plain text, using it as both label and content. The
 * completion callback runs only if the clipboard service was obtained.
 */
package com.welvivex.base.presentation.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import javax.inject.Inject

class ClipboardUtils @Inject constructor(
    private val context: Context
) {

    fun copyToClipboard(text: String, copiedFinishAction: () -> Unit) {
        val clipboard = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        if (clipboard != null) {
            val clip = ClipData.newPlainText(text, text)
            clipboard.setPrimaryClip(clip)
            copiedFinishAction.invoke()
        }
    }
}
