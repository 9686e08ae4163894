package com.welvivex.profile.bl

import com.welvivex.profile.api.model.WeightDetailsModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The weight history and goal on the server, combined with the local unsaved draft.
 */
interface MyDataRepository {

    fun getMyDataDetails(): Single<WeightDetailsModel>

    fun observeMyData(): Observable<WeightDetailsModel>

    /**
     * Sends the drafted weight or goal, then reloads the details.
     */
    fun saveChanges(): Completable

    fun deleteMyData(id: String): Completable
}
