/*
 * Room DAO for repeats rows, adding a query that deletes every row of REPEATS.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.RepeatsScheme

@Dao
interface RepeatsDao : BaseDao<RepeatsScheme> {
    @Query("DELETE FROM REPEATS")
    fun deleteAll()
}
