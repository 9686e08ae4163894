/*
 * Room DAO for data cross-reference rows, adding a query that empties the data_parent table.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.DataCrossRef

@Dao
interface DataCrossRefDao : BaseDao<DataCrossRef> {
    @Query("DELETE FROM data_parent")
    fun deleteAll()
}
