/*
 * Gives Dagger the fasting Room database, opened through RoomInitializer under the file name
 * fasting.db, and the RhythmDao taken from it.
 */
package com.welvivex.fasting.bl.api

import android.content.Context

import com.welvivex.base.common.db.RoomInitializer
import com.welvivex.fasting.bl.db.api.RhythmDao

import dagger.Module
import dagger.Provides

@Module
class FastingDbModule {

    @Provides
    fun provideFastingDbService(context: Context): FastingDbService {
        return RoomInitializer.initialize(context, FastingDbService::class.java, FASTING_DB_NAME)
    }

    /**
     * The DAO comes from the database passed in, so it is bound to that database instance.
     */
    @Provides
    fun provideRhythmDao(fastingDbService: FastingDbService): RhythmDao {
        return fastingDbService.rhythmDao
    }

    companion object {
        private const val FASTING_DB_NAME = "fasting.db"
    }
}
