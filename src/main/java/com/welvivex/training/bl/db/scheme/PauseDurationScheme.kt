package com.welvivex.training.bl.db.scheme

/**
 * Only raw timestamps are stored; endTimestamp is never checked against startTimestamp.
 */
data class PauseDurationScheme(
    val workOutDayId: String,
    val startTimestamp: Long,
    val endTimestamp: Long
)
