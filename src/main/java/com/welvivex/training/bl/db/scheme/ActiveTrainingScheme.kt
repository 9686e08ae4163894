/*
 * Room entity storing one active_training row per workOutDayId, with nullable start and end times,
 * finish and result-sent flags, and an exercise count.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "active_training")
data class ActiveTrainingScheme(

    @PrimaryKey val workOutDayId: String,
    val title: String,
    val isFitnessTest: Boolean,
    val difficulty: String,
    val startTime: Long?,
    val endTime: Long?,
    val isFinished: Boolean,
    val resultSend: Boolean,
    val exerciseCount: Int,
    val program: String

)
