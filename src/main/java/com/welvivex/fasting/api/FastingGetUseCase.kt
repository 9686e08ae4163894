/*
 * Reads fasting data: the scheme list, the active fasting as a one-shot value or an ongoing
 * stream, and the next push message, which may be absent.
 */
package com.welvivex.fasting.api

import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingSchemeModel
import com.welvivex.fasting.api.model.PushModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface FastingGetUseCase {

    fun getFastingSchemes(): Single<List<@JvmSuppressWildcards FastingSchemeModel>>

    fun getActiveFasting(): Single<ActiveFastingModel>

    fun subscribeActiveFasting(): Observable<ActiveFastingModel>

    fun getNextFastingPush(): Maybe<PushModel>
}
