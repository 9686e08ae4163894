/*
 * Holds article data for the FAQ screen; the answer keeps the API's FaqAnswer type.
 */
package com.welvivex.faq.ui.screen.faq.model

import com.welvivex.faq.api.model.FaqAnswer

data class FaqArticleUiModel(
    val id: String,
    val title: String,
    val targetUrl: String,
    val categoryName: String,
    val answer: FaqAnswer
)
