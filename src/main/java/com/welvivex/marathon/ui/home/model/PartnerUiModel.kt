/*
 * Holds a partner's image URL for display.
 */
package com.welvivex.marathon.ui.home.model

data class PartnerUiModel(
    val imageUrl: String,
)
