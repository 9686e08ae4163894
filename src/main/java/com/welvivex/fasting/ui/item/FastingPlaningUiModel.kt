/*
 * Holds the planned date and texts for the fasting planning view.
 */
package com.welvivex.fasting.ui.item

import java.util.Date

data class FastingPlaningUiModel(
    val planingDate: Date,
    val fromLast: Boolean,
    val actionButtonText: String,
    val descriptionText: String
)
