/*
 * Copies a text through the system clipboard service, labelled with the about-ids string, and
 * confirms it with a short toast.
 */
package com.welvivex.settings.ui.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.welvivex.settings.presentation.R
import javax.inject.Inject

/** Puts text on the clipboard and says so. */
class ClipboardHelper @Inject constructor() {

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.about_ids_label), text))
        Toast.makeText(context, R.string.about_copied, Toast.LENGTH_SHORT).show()
    }
}
