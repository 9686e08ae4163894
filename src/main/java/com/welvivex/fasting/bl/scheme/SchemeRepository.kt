/*
 * Contract for fasting schemes: read all schemes, observe or read the active one, update a scheme,
 * or switch to a custom scheme of a given length in minutes.
 */
package com.welvivex.fasting.bl.scheme

import com.welvivex.fasting.api.model.SchemeModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SchemeRepository {

    fun getSchemes(): Single<List<SchemeModel>>

    fun subscribeToActiveScheme(): Observable<SchemeModel>

    /**
     * As a Maybe, this can complete without a value when there is no active scheme.
     */
    fun getActiveScheme(): Maybe<SchemeModel>

    fun updateScheme(scheme: SchemeModel): Completable

    fun updateToCustomScheme(minutes: Long): Completable
}
