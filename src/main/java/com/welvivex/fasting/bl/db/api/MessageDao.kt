/*
 * Room query for all message rows of one fastingId. There is no ORDER BY, so SchemeMapper sorts
 * them by offset.
 */
package com.welvivex.fasting.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.fasting.bl.db.model.MessageScheme

@Dao
internal interface MessageDao : BaseDao<MessageScheme> {
    @Query("SELECT * FROM message_table WHERE fastingId=:fastingId")
    fun getMessages(fastingId: String): List<MessageScheme>
}
