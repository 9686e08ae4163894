/*
 * Reads fasting schemes: the full list once, the active scheme as an optional single value, and a
 * stream of active schemes.
 */
package com.welvivex.fasting.api.scheme

import com.welvivex.fasting.api.model.SchemeModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SchemeGetUseCase {
    fun getSchemes(): Single<List<SchemeModel>>

    fun getActiveScheme(): Maybe<SchemeModel>

    fun subscribeToActiveScheme(): Observable<SchemeModel>
}
