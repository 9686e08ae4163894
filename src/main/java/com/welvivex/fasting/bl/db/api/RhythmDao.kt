/*
 * Room queries for a rhythm row by its id: a one-shot read and a stream that stays subscribed to
 * the rhythm table.
 */
package com.welvivex.fasting.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.fasting.bl.db.model.RhythmScheme

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

@Dao
interface RhythmDao : BaseDao<RhythmScheme> {

    /**
     * Completes empty when no row matches.
     */
    @Query("SELECT * FROM rhythm WHERE id = :id")
    fun getActiveRhythm(id: String): Maybe<RhythmScheme>

    @Query("SELECT * FROM rhythm WHERE id = :id")
    fun observeActiveRhythm(id: String): Observable<RhythmScheme>
}
