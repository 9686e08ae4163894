/*
 * Room DAO for content cross-reference rows, adding a query that empties the content_parent table.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.ContentCrossRef

@Dao
interface ContentCrossRefDao : BaseDao<ContentCrossRef> {
    @Query("DELETE FROM content_parent")
    fun deleteAll()
}
