/*
 * Property keys for history and completed-training events.
 */
package com.welvivex.analytics.common.api.constants

object HistoryProperty {
    /**
     * These are format templates, and %d takes an index, so String.format(HISTORY_HIGHLIGHT_TEXT,
     * 2) gives highlight_2_text.
     */
    const val HISTORY_HIGHLIGHT_TEXT = "highlight_%d_text"
    const val HISTORY_HIGHLIGHT_VALUE = "highlight_%d_value"

    const val COMPLETED_TRAINING_TITLE = "training_title"
    const val COMPLETED_TRAINING_ID = "training_id"
    const val COMPLETED_SCREEN_SOURCE = "source"
}
