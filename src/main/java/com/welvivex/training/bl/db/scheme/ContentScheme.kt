/*
 * Room entity for content rows keyed by id; duration, previewUrl and repeats may be null.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "content")
data class ContentScheme(

    @PrimaryKey val id: String,
    val title: String,
    val duration: Long?,
    val previewUrl: String?,
    val repeats: Int?

)
