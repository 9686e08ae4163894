/*
 * FAQ category, whose id is what getArticles and answer take.
 */
package com.welvivex.faq.api.model

data class FaqCategory(
    val id: String,
    val name: String,
    val image: String
)
