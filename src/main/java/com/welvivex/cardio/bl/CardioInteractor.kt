/*
 * Implements the cardio use case by passing every call straight to CardioRepo, with the same
 * arguments and the same returned value. All behaviour, threading and errors therefore come from
 * the repository implementation, and this class holds no state of its own.
 */
package com.welvivex.cardio.bl

import android.app.Activity
import com.welvivex.base.api.rx.Optional
import com.welvivex.cardio.api.CardioUseCase
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioProgressModel
import com.welvivex.cardio.api.model.CardioType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class CardioInteractor @Inject constructor(
    private val cardioRepo: CardioRepo,
) : CardioUseCase {

    override fun getCardioModel(): Single<CardioModel> = cardioRepo.getCardioModel()

    override fun fitConnected(): Boolean = cardioRepo.fitConnected()

    /**
     * The Activity is passed through unchanged, so the repository can start its connection flow
     * from the caller's screen.
     */
    override fun connectToGoogleFit(activity: Activity) = cardioRepo.connectToGoogleFit(activity)

    override fun requestAlarmPermission(activity: Activity) = cardioRepo.requestAlarmPermission(activity)

    override fun recordSteps(): Completable = cardioRepo.recordSteps()

    override fun getCurrentCardio(): Single<Optional<CardioProgressModel>> = cardioRepo.getCurrentCardio()

    /**
     * Arguments keep their order, and the repository's Completable is returned as is, so its
     * errors reach the caller unchanged.
     */
    override fun startCardio(id: String, duration: Long, type: CardioType): Completable {
        return cardioRepo.startCardio(id, duration, type)
    }

    override fun finish(): Completable = cardioRepo.finish()
}
