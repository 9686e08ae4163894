/*
 * Serves both the get and set fasting use cases by forwarding every call unchanged to an injected
 * ActiveFastingRepository. It holds no state and adds no scheduling, validation or error handling.
 * Threading, persistence and failures therefore all come from the repository's streams, and
 * getNextFastingPush is not exposed through these use cases.
 */
package com.welvivex.fasting.bl.fasting

import android.app.Activity
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase
import com.welvivex.fasting.api.model.ActiveFastingModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class ActiveFastingInteractor @Inject constructor(
        private val activeFastingRepository: ActiveFastingRepository
) : ActiveFastingGetUseCase, ActiveFastingSetUseCase {

    override fun hasActiveFasting(): Single<Boolean> {
        return activeFastingRepository.hasActiveFasting()
    }

    override fun getActiveFasting(): Single<ActiveFastingModel> {
        return activeFastingRepository.getActiveFasting()
    }

    /**
     * Timestamps are passed on as given, and their order is not checked here.
     */
    override fun startFasting(startTimestamp: Long, endTimestamp: Long): Completable {
        return activeFastingRepository.startFasting(startTimestamp, endTimestamp)
    }

    override fun startEating(fastingModel: ActiveFastingModel): Completable {
        return activeFastingRepository.startEating(fastingModel)
    }

    override fun stopFasting(): Single<ActiveFastingModel> {
        return activeFastingRepository.stopFasting()
    }

    override fun stopEating(): Single<Long> {
        return activeFastingRepository.stopEating()
    }

    override fun cancel(): Completable {
        return activeFastingRepository.cancel()
    }

    override fun clear(): Completable {
        return activeFastingRepository.clear()
    }

    /**
     * Expression body, so the return type is whatever the repository method returns, which is Unit
     * in its interface.
     */
    override fun requestAlarmPermission(activity: Activity) = activeFastingRepository.requestAlarmPermission(activity)
}
