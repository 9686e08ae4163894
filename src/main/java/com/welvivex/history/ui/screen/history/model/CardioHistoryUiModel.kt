/*
 * Holds preformatted display values for one cardio history entry; distance may be absent.
 */
package com.welvivex.history.ui.screen.history.model

/**
 * Being a data class, two entries with equal fields compare equal.
 */
data class CardioHistoryUiModel(
    val id: String,
    val title: String,
    val color: Int,
    val progress: Int,
    val image: String,
    val date: String,
    val duration: String,
    val durationShort: String,
    val distance: String?,
)
