/*
 * Serves the ration screens by passing each call to RationRepository, which does the loading and
 * holds the state.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.RationGetUseCase
import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.alternatives.api.model.RationsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Passes each call to RationRepository, which keeps the chosen day and the latest rations.
 */
class RationInteractor @Inject constructor(
    private val rationRepository: RationRepository,
) : RationGetUseCase {

    /**
     * Completes once the day is loaded. The result arrives through observeRations, not here.
     */
    override fun getRationByDate(timestamp: Long?): Completable = rationRepository.getRation(timestamp)

    /**
     * Also emits after the eaten and options changes, since their repositories reload the day.
     */
    override fun observeRations(): Observable<RationsModel> = rationRepository.observeRations()

    override fun getProgress(timestamp: Long?): Single<RationProgressModel> = rationRepository.getProgress(timestamp)
}
