/*
 * Room entity keyed by url rather than name, storing a name and uri for it.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "data")
data class DataScheme(

    val name: String,
    @PrimaryKey val url: String,
    val uri: String

)
