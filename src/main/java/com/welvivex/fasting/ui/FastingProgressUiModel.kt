/*
 * Carries preformatted texts, cycle dates and fasting numbers that one progress card shows.
 */
package com.welvivex.fasting.ui

import java.util.Date

data class FastingProgressUiModel(
    val periodStartText: String,
    val periodEndText: String,
    val cycleStartDate: Date,
    val cycleEndDate: Date,
    val starvationTime: Int,
    val interval: Int,
    val message: String,
    val emoji: String
)
