/*
 * Room DAO that reads the fitness results of one workout day and empties FITNESS_RESULT.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.FitnessResultScheme

@Dao
interface FitnessResultDao : BaseDao<FitnessResultScheme> {
    /**
     * Returns an empty list when no row has that workOutDayId, and asks for no order.
     */
    @Query("SELECT * FROM FITNESS_RESULT WHERE workOutDayId = :workOutDayId")
    fun getResults(workOutDayId: String): List<FitnessResultScheme>

    @Query("DELETE FROM FITNESS_RESULT")
    fun deleteAll()
}
