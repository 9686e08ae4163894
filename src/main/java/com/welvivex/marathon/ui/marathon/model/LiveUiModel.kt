/*
 * Immutable value pairing a live date text with an in-progress flag.
 */
package com.welvivex.marathon.ui.marathon.model

data class LiveUiModel(
    val liveDate: CharSequence,
    val marathonInProgress: Boolean
)
