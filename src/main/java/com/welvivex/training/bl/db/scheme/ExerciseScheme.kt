/*
 * Room entity keyed by id that links an exercise to its blockId and originalId and records isDone.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exercise")
data class ExerciseScheme(

    @PrimaryKey val id: String,
    val originalId: String,
    val blockId: String,
    val type: String,
    val isDone: Boolean

)
