/*
 * Declares the data operations the interactor forwards to: loading the cardio listing, the fitness
 * connection and the alarm-permission request, step recording, and starting, querying and
 * finishing the current session.
 */
package com.welvivex.cardio.bl

import android.app.Activity
import com.welvivex.base.api.rx.Optional
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioProgressModel
import com.welvivex.cardio.api.model.CardioType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CardioRepo {

    fun getCardioModel(): Single<CardioModel>

    fun fitConnected(): Boolean

    fun connectToGoogleFit(activity: Activity)

    fun requestAlarmPermission(activity: Activity)

    fun recordSteps(): Completable

    fun getCurrentCardio(): Single<Optional<CardioProgressModel>>

    fun startCardio(id: String, duration: Long, type: CardioType): Completable

    fun finish(): Completable
}
