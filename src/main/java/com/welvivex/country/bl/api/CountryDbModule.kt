/*
 * Gives Dagger the country Room database, built by RoomInitializer from a file name and an asset
 * path, and the DAO taken from that database.
 */
package com.welvivex.country.bl.api

import android.content.Context
import com.welvivex.base.common.db.RoomInitializer
import com.welvivex.country.bl.db.api.CountryDao
import dagger.Module
import dagger.Provides

@Module
class CountryDbModule {

    companion object {
        private const val DB_NAME = "countries.db"
        /**
         * Derived from DB_NAME, so both change together: database/countries.db.
         */
        private const val DB_ASSET = "database/$DB_NAME"
    }

    @Provides
    fun provideCountryDbService(context: Context): CountryDbService {
        return RoomInitializer.initialize(context = context,
                clazz = CountryDbService::class.java,
                dbName = DB_NAME,
                asset = DB_ASSET)
    }

    @Provides
    fun provideCountryDao(service: CountryDbService): CountryDao = service.countryDao
}
