/*
 * Declares the Room database holding only RhythmScheme rows at schema version 4, reached through
 * rhythmDao.
 */
package com.welvivex.fasting.bl.api

import androidx.room.Database
import androidx.room.RoomDatabase

import com.welvivex.fasting.bl.db.api.RhythmDao
import com.welvivex.fasting.bl.db.model.RhythmScheme

@Database(
    entities = [RhythmScheme::class],
    version = FastingDbService.FASTING_DB_VERSION_4,
    exportSchema = false
)
abstract class FastingDbService : RoomDatabase() {

    abstract val rhythmDao: RhythmDao
    companion object {
        const val FASTING_DB_VERSION_4 = 4
    }
}
