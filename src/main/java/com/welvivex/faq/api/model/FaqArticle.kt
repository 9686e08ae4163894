/*
 * Article entry for FAQ lists, carrying its category name and feedback state.
 */
package com.welvivex.faq.api.model

data class FaqArticle(
    val id: String,
    val title: String,
    val targetUrl: String,
    val categoryName: String,
    val answer: FaqAnswer
)
