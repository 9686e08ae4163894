/*
 * Immutable value pairing an article id, an optional description and an in-progress flag.
 */
package com.welvivex.fasting.api.model

data class AboutModel(
    val articleId: String,
    val description: String?,
    val inProgress: Boolean
)
