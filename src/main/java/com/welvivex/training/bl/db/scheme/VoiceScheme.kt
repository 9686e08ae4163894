/*
 * Room row for table voice tying a contentId to an offset and a repeats count, keyed by id.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "voice")
data class VoiceScheme(
    @PrimaryKey val id: String,
    val contentId: String,
    val offset: Int,
    val repeats: Int
)
