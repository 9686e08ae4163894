/*
 * Carries the participant-count text, which the view holder shows without changing it.
 */
package com.welvivex.marathon.ui.paywall.models

data class TotalParticipantsUiModel(
        val valueText: String
)
