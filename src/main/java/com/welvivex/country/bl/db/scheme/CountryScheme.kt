/*
 * Room entity for one row of the countries table, keyed by an integer _key column that is separate
 * from the string id and code.
 */
package com.welvivex.country.bl.db.scheme

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "countries")
data class CountryScheme(
        @PrimaryKey @ColumnInfo(name = "_key") val key: Int,
        @ColumnInfo(name = "id") val id: String,
        @ColumnInfo(name = "flag") val flag: String,
        @ColumnInfo(name = "code") val code: String,
        @ColumnInfo(name = COLUMN_INFO_NAME) val name: String,
        @ColumnInfo(name = COLUMN_INFO_NAME_RU) val nameRu: String,
        @ColumnInfo(name = "mask") val mask: String?,
        @ColumnInfo(name = "priority") val priority: Int,
) {

    /**
     * These column names are also used in CountryDao's ORDER BY, so renaming a column here changes
     * that query too.
     */
    companion object {
        const val COLUMN_INFO_NAME = "name"
        const val COLUMN_INFO_NAME_RU = "nameRu"
    }
}
