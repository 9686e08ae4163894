/*
 * Room DAO for block rows, adding a query that empties the BLOCK table.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.BlockScheme

@Dao
interface BlockDao : BaseDao<BlockScheme> {
    @Query("DELETE FROM BLOCK")
    fun deleteAll()
}
