/*
 * getRationByDate returns no data, only completion; RationsModel values come from observeRations,
 * and getProgress returns one RationProgressModel.
 */
package com.welvivex.alternatives.api

import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.alternatives.api.model.RationsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface RationGetUseCase {
    /**
     * The timestamp defaults to null, so callers may omit it.
     */
    fun getRationByDate(timestamp: Long? = null): Completable
    fun observeRations(): Observable<RationsModel>
    fun getProgress(timestamp: Long? = null): Single<RationProgressModel>
}
