/*
 * Step count reads for a daily total and a history, which StepsInteractor delegates to
 * FitRepository.
 */
package com.welvivex.fit.api

import com.welvivex.fit.api.model.FitStep

import io.reactivex.rxjava3.core.Single

interface StepsGetUseCase {

    fun getDailyTotalStep(): Single<FitStep>

    fun getHistoricalSteps(): Single<List<FitStep>>
}
