package com.welvivex.country.bl.api

import androidx.room.RoomDatabase
import com.welvivex.country.bl.db.api.CountryDao

abstract class CountryDbService : RoomDatabase() {

    companion object {
        const val VERSION_V1 = 1
    }

    /**
     * The only DAO this database exposes; CountryDbModule provides it for injection.
     */
    abstract val countryDao: CountryDao
}
