/*
 * Room DAO for voice rows, adding a query that empties the VOICE table.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.VoiceScheme

@Dao
interface VoiceDao : BaseDao<VoiceScheme> {
    @Query("DELETE FROM VOICE")
    fun deleteAll()
}
