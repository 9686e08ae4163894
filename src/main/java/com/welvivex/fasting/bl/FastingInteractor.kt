/*
 * Exposes the fasting use cases by forwarding each call unchanged to the injected
 * FastingRepository and returning the repository's own Rx type. It keeps no state of its own, so
 * the timing, threading and any ordering between starting, editing, finishing and clearing come
 * entirely from what the repository returns.
 */
package com.welvivex.fasting.bl

import com.welvivex.fasting.api.FastingGetUseCase
import com.welvivex.fasting.api.FastingStateUseCase
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingSchemeModel
import com.welvivex.fasting.api.model.PushModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import javax.inject.Inject

class FastingInteractor @Inject internal constructor(private val fastingRepository: FastingRepository)
    : FastingGetUseCase, FastingStateUseCase {

    /**
     * The Observable can emit more than once, unlike the Single from getActiveFasting, which
     * yields exactly one value or an error.
     */
    override fun subscribeActiveFasting(): Observable<ActiveFastingModel> {
        return fastingRepository.observeActiveFasting()
    }

    override fun getActiveFasting(): Single<ActiveFastingModel> {
        return fastingRepository.getActiveFasting()
    }

    override fun getFastingSchemes(): Single<List<FastingSchemeModel>> {
        return fastingRepository.getFastingSchemes()
    }

    override fun startFasting(dateStart: Date): Completable {
        return fastingRepository.startFasting(dateStart)
    }

    override fun finishFasting(): Completable {
        return fastingRepository.finishFasting()
    }

    /**
     * Editing changes only the start time; the repository method carries a different name than
     * this use case.
     */
    override fun editFasting(dateStart: Date): Completable {
        return fastingRepository.editFastingStartTime(dateStart)
    }

    override fun getNextFastingPush(): Maybe<PushModel> {
        return fastingRepository.getNextFastingPush()
    }

    /**
     * One call covers both scheduling and cancelling notification work; no argument chooses
     * between them here.
     */
    override fun startOrCancelNotifications(): Completable {
        return fastingRepository.startOrCancelNotificationWork()
    }

    override fun clearActiveFasting(): Completable {
        return fastingRepository.clearActiveFasting()
    }
}
