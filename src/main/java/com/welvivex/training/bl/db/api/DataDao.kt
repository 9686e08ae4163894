/*
 * Room DAO for data rows, declaring no queries of its own.
 */
package com.welvivex.training.bl.db.api

import androidx.room.Dao
import com.welvivex.base.common.db.BaseDao
import com.welvivex.training.bl.db.scheme.DataScheme

@Dao
interface DataDao : BaseDao<DataScheme>
