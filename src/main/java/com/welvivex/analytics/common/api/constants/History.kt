/*
 * Event names for training history and for opening or sharing a completed training.
 */
package com.welvivex.analytics.common.api.constants

object History {
    const val HISTORY_OPEN = "training_history"
    const val COMPLETED_OPEN = "training_open_completed"
    const val COMPLETED_SHARE = "training_completed_share"
}
