/*
 * Room entity keyed by id that holds current and max counts for an exerciseId.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cycle")
data class CycleScheme(

    @PrimaryKey val id: String,
    val exerciseId: String,
    val current: Int,
    val max: Int

)
