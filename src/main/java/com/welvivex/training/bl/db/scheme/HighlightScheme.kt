/*
 * Room row for table highlight: a titled, typed string value tied to a workout day by
 * workOutDayId.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "highlight")
data class HighlightScheme(
    @PrimaryKey val id: String,
    val workOutDayId: String,
    val title: String,
    val value: String,
    val type: String
)
