/*
 * Gives history details three ways: a one-shot Single, an ongoing Observable stream, and a
 * Completable that requests the next page without returning data.
 */
package com.welvivex.history.api

import com.welvivex.history.api.model.HistoryDetailsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface HistoryGetUseCase {
    fun getHistoryDetails(): Single<HistoryDetailsModel>
    fun observeHistoryDetails(): Observable<HistoryDetailsModel>
    fun getNextPage(): Completable
}
