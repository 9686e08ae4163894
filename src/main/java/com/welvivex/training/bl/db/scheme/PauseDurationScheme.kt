/*
 * Room row for table pause_duration; the start and end timestamp pair is the key, so workOutDayId
 * adds no uniqueness.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity

@Entity(tableName = "pause_duration", primaryKeys = ["startTimestamp", "endTimestamp"])
data class PauseDurationScheme(
    val workOutDayId: String,
    val startTimestamp: Long,
    val endTimestamp: Long
)
