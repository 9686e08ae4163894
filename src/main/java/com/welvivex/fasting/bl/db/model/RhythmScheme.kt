/*
 * Room entity for one row of the rhythm table, keyed by the string id that RhythmDao queries.
 */
package com.welvivex.fasting.bl.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rhythm")
data class RhythmScheme(
        @PrimaryKey val id: String,
        val isCustom: Boolean,
        val title: String,
        val description: String,
        val analyticsName: String,
        val fastingMinutes: Long,
        val color: Int
)
