/*
 * Room join table linking a data url to a parentId, keyed by both.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity

@Entity(tableName = "data_parent", primaryKeys = ["url", "parentId"])
data class DataCrossRef(

    val url: String,
    val parentId: String

)
