/*
 * Room join table pairing parentId with contentId; the pair forms the primary key.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity

@Entity(tableName = "content_parent", primaryKeys = ["parentId", "contentId"])
data class ContentCrossRef(

    val parentId: String,
    val contentId: String

)
