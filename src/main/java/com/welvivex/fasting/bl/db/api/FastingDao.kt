/*
 * Room lookup of one fasting scheme row by fastingId, where LIMIT 1 keeps the result to a single
 * row.
 */
package com.welvivex.fasting.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.fasting.bl.db.model.FastingScheme

@Dao
internal interface FastingDao : BaseDao<FastingScheme> {
    @Query("SELECT * FROM fasting_table WHERE fastingId=:id LIMIT 1")
    fun getFastingById(id: String): FastingScheme
}
