/*
 * Holds description text and emoji, plus a nullable overlay resource id.
 */
package com.welvivex.fasting.ui.model

data class DescriptionUiModel(
    val text: String,
    val emoji: String,
    val overlayRes: Int?,
)
