/*
 * Room DAO for highlight rows, adding a query that deletes every row of HIGHLIGHT.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.HighlightScheme

@Dao
interface HighlightDao : BaseDao<HighlightScheme> {
    @Query("DELETE FROM HIGHLIGHT")
    fun deleteAll()
}
