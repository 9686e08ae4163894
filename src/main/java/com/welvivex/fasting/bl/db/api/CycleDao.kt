/*
 * Room access to stored fasting cycles, which are grouped by userFastingId and ordered by their
 * start or end dates.
 */
package com.welvivex.fasting.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.fasting.bl.db.model.CycleScheme

@Dao
internal interface CycleDao : BaseDao<CycleScheme> {

    /**
     * The cycle with the latest end date for the id counts as the active one.
     */
    @Query("SELECT * FROM cycle_table WHERE userFastingId=:userFastingId ORDER BY cycleEndDate DESC LIMIT 1")
    fun getActiveCycle(userFastingId: String): CycleScheme

    /**
     * Every cycle of the id is returned, oldest start first.
     */
    @Query("SELECT * FROM cycle_table WHERE userFastingId=:userFastingId ORDER BY cycleStartDate ASC")
    fun getCyclesFromActive(userFastingId: String): List<CycleScheme>

    /**
     * Uses the same latest-end rule as getActiveCycle, but across all ids.
     */
    @Query("SELECT * FROM cycle_table ORDER BY cycleEndDate DESC LIMIT 1")
    fun getLastCycle(): CycleScheme

    /**
     * Removes every cycle of the id, not just the latest.
     */
    @Query("DELETE FROM cycle_table where userFastingId=:userFastingId")
    fun deleteActiveCycles(userFastingId: String)
}
