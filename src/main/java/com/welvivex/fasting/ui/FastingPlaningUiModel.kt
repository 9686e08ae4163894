/*
 * Planning card data; fromLast makes the timer count up from planingDate.
 */
package com.welvivex.fasting.ui

import java.util.Date

data class FastingPlaningUiModel(
        val planingDate: Date,
        val fromLast: Boolean,
        val actionButtonText: String,
        val descriptionText: String
)
