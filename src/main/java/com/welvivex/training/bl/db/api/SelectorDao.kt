/*
 * Room DAO for selector rows, adding a query that deletes every row of SELECTOR.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.SelectorScheme

@Dao
interface SelectorDao : BaseDao<SelectorScheme> {
    @Query("DELETE FROM SELECTOR")
    fun deleteAll()
}
