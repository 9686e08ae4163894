/*
 * Wraps a list of HighlightsPropertyValue title-value pairs, which may be empty.
 */
package com.welvivex.analytics.common.api.model

data class HistoryOpenEvent(
    val highlights: List<HighlightsPropertyValue>,
)
