/*
 * Immutable value grouping a scheme id, two integers, a description and an article id.
 */
package com.welvivex.fasting.api.model

data class FastingSchemeModel(
    val fastingId: String,
    val interval: Int,
    val starvation: Int,
    val description: String,
    val articleId: String
)
