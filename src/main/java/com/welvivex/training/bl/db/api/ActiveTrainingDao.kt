/*
 * Room DAO that reads one active training, with all its related rows, by workout day id and
 * empties the ACTIVE_TRAINING table.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.relation.ActiveTrainingRelation
import com.welvivex.training.bl.db.scheme.ActiveTrainingScheme

@Dao
interface ActiveTrainingDao : BaseDao<ActiveTrainingScheme> {

    @Query("SELECT * FROM ACTIVE_TRAINING WHERE workOutDayId = :workOutDayId")
    @Transaction
    fun getActiveTraining(workOutDayId: String): ActiveTrainingRelation

    @Query("DELETE FROM ACTIVE_TRAINING")
    fun deleteAll()
}
