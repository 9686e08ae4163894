/*
 * Step recording as a Completable, which StepsInteractor delegates to FitRepository.
 */
package com.welvivex.fit.api

import io.reactivex.rxjava3.core.Completable

interface StepsRecordUseCase {

    fun recordSteps(): Completable
}
