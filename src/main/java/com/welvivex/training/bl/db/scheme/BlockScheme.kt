/*
 * Room entity for a block row, keyed by id and linked to a workOutDayId.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "block")
data class BlockScheme(

    @PrimaryKey val id: String,
    val workOutDayId: String,
    val title: String

)
