/*
 * Room row for table selector: an exercise's titled min-max range and duration flag, keyed by id.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "selector")
data class SelectorScheme(
    @PrimaryKey val id: String,
    val exerciseId: String,
    val title: String,
    val min: Int,
    val max: Int,
    val isDuration: Boolean
)
