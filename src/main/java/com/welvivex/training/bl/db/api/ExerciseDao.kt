/*
 * Room DAO for exercise rows, adding a query that deletes every row of EXERCISE.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.ExerciseScheme

@Dao
interface ExerciseDao : BaseDao<ExerciseScheme> {
    @Query("DELETE FROM EXERCISE")
    fun deleteAll()
}
