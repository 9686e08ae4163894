/*
 * Room DAO for cycle rows, adding a query that empties the CYCLE table.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.CycleScheme

@Dao
interface CycleDao : BaseDao<CycleScheme> {
    @Query("DELETE FROM CYCLE")
    fun deleteAll()
}
