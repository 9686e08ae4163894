/*
 * Implements the scheme get and set use cases by passing each call straight to SchemeRepository.
 * It adds no threading, caching or error handling, so the streams returned to callers are exactly
 * the repository's. Scheduling and failures therefore behave as the repository defines them.
 */
package com.welvivex.fasting.bl.scheme

import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.api.scheme.SchemeSetUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

// files with alias "Interactor" are the classes that implements use case interfaces
class SchemeInteractor @Inject constructor(
    private val schemeRepository: SchemeRepository
) : SchemeGetUseCase, SchemeSetUseCase {

    override fun getSchemes(): Single<List<SchemeModel>> =
        schemeRepository.getSchemes()

    override fun subscribeToActiveScheme(): Observable<SchemeModel> =
        schemeRepository.subscribeToActiveScheme()

    override fun getActiveScheme(): Maybe<SchemeModel> =
        schemeRepository.getActiveScheme()

    override fun updateScheme(scheme: SchemeModel): Completable =
        schemeRepository.updateScheme(scheme)

    /**
     * The minutes value is forwarded unchanged; this layer does no range checks.
     */
    override fun updateToCustomScheme(minutes: Long): Completable =
        schemeRepository.updateToCustomScheme(minutes)
}
