/*
 * Two property values, tab and history, for history events.
 */
package com.welvivex.analytics.common.api.constants

object HistoryPropertyValue {
    const val TAB = "tab"
    const val HISTORY = "history"
}
