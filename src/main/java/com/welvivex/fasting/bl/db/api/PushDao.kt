/*
 * Room query for all push rows of one fastingId. There is no ORDER BY, so row order is
 * unspecified.
 */
package com.welvivex.fasting.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.fasting.bl.db.model.PushScheme

@Dao
internal interface PushDao : BaseDao<PushScheme> {

    @Query("SELECT * FROM push_table WHERE fastingId=:fastingId")
    fun getPushes(fastingId: String): List<PushScheme>
}
