package com.welvivex.base.presentation.utils

import androidx.core.text.HtmlCompat
import javax.inject.Inject

/**
 * Text helpers the mappers are given through Dagger.
 */
class TextUtils @Inject constructor() {

    /**
     * The styled text of a string holding simple HTML markup (<b>, <br> and the like).
     */
    fun getTextFromHtml(text: String): CharSequence =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
