/*
 * Room DAO for content rows, adding a query that deletes every row of CONTENT.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.ContentScheme

@Dao
interface ContentDao : BaseDao<ContentScheme> {
    @Query("DELETE FROM CONTENT")
    fun deleteAll()
}
