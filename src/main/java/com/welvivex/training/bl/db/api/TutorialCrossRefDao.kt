/*
 * Room DAO for tutorial cross-reference rows, adding a query that empties the tutorial_parent
 * table.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.TutorialCrossRef

@Dao
interface TutorialCrossRefDao : BaseDao<TutorialCrossRef> {
    @Query("DELETE FROM tutorial_parent")
    fun deleteAll()
}
