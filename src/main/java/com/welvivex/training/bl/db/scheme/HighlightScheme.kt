package com.welvivex.training.bl.db.scheme

/**
 * value and type are free-form strings and are not parsed here.
 */
data class HighlightScheme(
    val id: String,
    val workOutDayId: String,
    val title: String,
    val value: String,
    val type: String
)
