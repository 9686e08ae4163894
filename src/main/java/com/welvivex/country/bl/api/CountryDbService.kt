/*
 * Declares the Room database that holds the single countries table, at schema version 1 with
 * schema export turned off, and exposes its DAO.
 */
package com.welvivex.country.bl.api

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welvivex.country.bl.db.api.CountryDao
import com.welvivex.country.bl.db.scheme.CountryScheme

@Database(entities = [CountryScheme::class], version = CountryDbService.VERSION_V1, exportSchema = false)
abstract class CountryDbService : RoomDatabase() {

    companion object {
        const val VERSION_V1 = 1
    }

    abstract val countryDao: CountryDao
}
