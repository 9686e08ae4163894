/*
 * Declares the calls that change a fast's state as RxJava types. stopEating and stopFasting emit a
 * result, and the others only complete or fail.
 */
package com.welvivex.fasting.api.fasting

import android.app.Activity
import com.welvivex.fasting.api.model.ActiveFastingModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ActiveFastingSetUseCase {
    fun stopEating(): Single<Long>
    fun startEating(fastingModel: ActiveFastingModel): Completable
    fun startFasting(startTimestamp: Long, endTimestamp: Long): Completable
    fun stopFasting(): Single<ActiveFastingModel>
    fun cancel(): Completable
    fun clear(): Completable
    /**
     * Unlike the other calls it returns nothing, so the caller gets no completion signal.
     */
    fun requestAlarmPermission(activity: Activity)
}
