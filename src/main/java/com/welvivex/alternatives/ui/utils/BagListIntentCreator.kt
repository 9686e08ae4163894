/*
 * Builds a plain-text send intent whose text starts with a dated title line, followed by the given
 * message.
 */
package com.welvivex.alternatives.ui.utils

import android.content.Intent

import com.welvivex.alternatives.ui.R
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper

import javax.inject.Inject

class BagListIntentCreator @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils
 ) {

    fun getIntentToShareProductList(message: String): Intent {
        // The date comes from the current system time, so calls made on different days produce
        // different titles.
        val title = resourceWrapper.getString(
            R.string.rationsShareTitle,
            dateFormatUtils.getRationBagListDate(System.currentTimeMillis())
        )
        val shareString = buildString {
            // appendln ends the title with a line break, so the message starts on its own line.
            appendln(title)
            append(message)
        }

        return Intent().apply {
            type = INTENT_TYPE
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareString)
        }
    }

    companion object {
        private const val INTENT_TYPE = "text/plain"
    }
}
