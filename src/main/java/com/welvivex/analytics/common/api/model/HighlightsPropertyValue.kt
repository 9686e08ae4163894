/*
 * Pairs a title with a value, both non-null strings.
 */
package com.welvivex.analytics.common.api.model

data class HighlightsPropertyValue(
    val title: String,
    val value: String,
)
