/*
 * Room DAO for pause duration rows, adding a query that deletes every row of PAUSE_DURATION.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.PauseDurationScheme

@Dao
interface PauseDurationDao : BaseDao<PauseDurationScheme> {
    @Query("DELETE FROM PAUSE_DURATION")
    fun deleteAll()
}
