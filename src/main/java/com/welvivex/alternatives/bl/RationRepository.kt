package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.alternatives.api.model.RationsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * getRation loads a day and pushes it to observeRations; a null timestamp reloads the last day.
 */
interface RationRepository {

    fun getRation(timestamp: Long? = null): Completable

    fun observeRations(): Observable<RationsModel>

    fun getProgress(timestamp: Long?): Single<RationProgressModel>
}
