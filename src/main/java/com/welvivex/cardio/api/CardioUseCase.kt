/*
 * Declares the cardio operations behind one interface. The cardio model and any current session
 * come back as RxJava Singles, while starting a session, finishing and recording steps are
 * Completables. fitConnected answers synchronously, and the Activity-taking calls handle Google
 * Fit connection and alarm permission.
 */
package com.welvivex.cardio.api

import android.app.Activity
import com.welvivex.base.api.rx.Optional
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioProgressModel
import com.welvivex.cardio.api.model.CardioType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CardioUseCase {

    fun getCardioModel(): Single<CardioModel>
    fun getCurrentCardio(): Single<Optional<CardioProgressModel>>
    fun startCardio(id: String, duration: Long, type: CardioType): Completable

    fun fitConnected(): Boolean

    fun connectToGoogleFit(activity: Activity)

    fun requestAlarmPermission(activity: Activity)

    fun finish(): Completable

    fun recordSteps(): Completable

    companion object {
        const val GOOGLE_FIT_RUNNING_PERMISSION_CODE = 26
    }
}
