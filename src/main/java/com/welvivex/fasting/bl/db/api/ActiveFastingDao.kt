/*
 * Room access to the active fasting table, covering reading all rows, reading one active row for a
 * user fasting id, and wiping the table.
 */
package com.welvivex.fasting.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welvivex.base.common.db.BaseDao
import com.welvivex.fasting.bl.db.model.ActiveFastingScheme

@Dao
interface ActiveFastingDao : BaseDao<ActiveFastingScheme> {
    @Transaction
    @Query("SELECT * FROM active_fasting_table")
    fun getActiveFasting(): List<ActiveFastingScheme>

    /**
     * Only a row with both this id and isActive equal to 1 matches.
     */
    @Query("SELECT * FROM active_fasting_table WHERE userFastingId=:userFastingId AND isActive=1")
    fun getActiveScheme(userFastingId: String): ActiveFastingScheme

    @Query("DELETE FROM active_fasting_table")
    fun deleteAll()
}
