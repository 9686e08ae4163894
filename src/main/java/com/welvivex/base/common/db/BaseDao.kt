package com.welvivex.base.common.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Update

/**
 * A simple data access object with basic CRUD operations.
 *
 * @param <T> the model type
 */
interface BaseDao<T> {
    /**
     * Inserts all items given in vararg as a single transaction.
     *
     * @param dataList - items to be inserted
     */
    @Insert(onConflict = REPLACE)
    fun insert(vararg dataList: T)

    /**
     * Inserts item.
     *
     * @param data - item to be inserted
     */
    @Insert(onConflict = REPLACE)
    fun insert(data: T)

    /**
     * Updates item.
     *
     * @param data - item to be updated
     */
    @Update(onConflict = IGNORE)
    fun update(data: T)

    /**
     * Deletes item.
     *
     * @param data - item to be deleted
     */
    @Delete
    fun delete(data: T)
}
