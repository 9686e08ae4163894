/*
 * Room row for table fitness_result holding a selector's recorded value with its min, max and
 * duration flag; selectorId alone is the unique key.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fitness_result")
data class FitnessResultScheme (
    val workOutDayId: String,
    @PrimaryKey val selectorId: String,
    val exerciseId: String,
    val title: String,
    val min: Int,
    val max: Int,
    val value: Int,
    val isDuration: Boolean
)
