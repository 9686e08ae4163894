/*
 * Serves the read, record and permission use cases for steps by forwarding each call unchanged to
 * FitRepository. Reads and recording return the repository's Rx types as they are, while the
 * permission methods act directly on the given Activity and return nothing asynchronous.
 */
package com.welvivex.fit.bl

import android.app.Activity

import com.welvivex.fit.api.StepsGetUseCase
import com.welvivex.fit.api.StepsPermissionsUseCase
import com.welvivex.fit.api.StepsRecordUseCase
import com.welvivex.fit.api.model.FitStep
import com.welvivex.fit.bl.google.FitRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class StepsInteractor @Inject constructor(private val fitRepository: FitRepository) :
        StepsGetUseCase, StepsPermissionsUseCase, StepsRecordUseCase {

    override fun recordSteps(): Completable {
        return fitRepository.recordSteps()
    }

    override fun getDailyTotalStep(): Single<FitStep> {
        return fitRepository.getDailyTotalStep()
    }

    override fun getHistoricalSteps(): Single<List<FitStep>> {
        return fitRepository.getHistoricalSteps()
    }

    /**
     * The expression body returns FitRepository's Boolean result directly.
     */
    override fun checkReadFitPermissions(activity: Activity) =
        fitRepository.checkReadFitPermissions(activity)


    /**
     * The expression body takes its return type from FitRepository, which has to match the Unit
     * declared by StepsPermissionsUseCase.
     */
    override fun requestFitPermissions(activity: Activity) =
        fitRepository.requestFitPermissions(activity)
}
