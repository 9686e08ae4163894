/*
 * Immutable value pairing a participant string with its total count string.
 */
package com.welvivex.marathon.ui.marathon.model

data class ParticipantUiModel(
    val participant: String,
    val totalCount: String
)
