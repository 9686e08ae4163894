/*
 * Room row for table repeats holding a current and max count for an exercise, keyed by id.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "repeats")
data class RepeatsScheme(
    @PrimaryKey val id: String,
    val exerciseId: String,
    val current: Int,
    val max: Int
)
