/*
 * Contract for the active fasting record: queries for whether it exists and for its model, calls
 * that start or stop its fasting and eating phases, cancel and clear, and getNextFastingPush for
 * the next notification.
 */
package com.welvivex.fasting.bl.fasting

import android.app.Activity
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingPushModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ActiveFastingRepository {

    fun hasActiveFasting(): Single<Boolean>

    fun getActiveFasting(): Single<ActiveFastingModel>

    /**
     * previousPushId is nullable, matching the argument ActiveFastingMapper.getPushModel uses to
     * avoid repeating push 7.
     */
    fun getNextFastingPush(previousPushId: Int?): Single<FastingPushModel>

    fun startFasting(startTimestamp: Long, endTimestamp: Long): Completable

    fun startEating(fastingModel: ActiveFastingModel): Completable

    fun stopFasting(): Single<ActiveFastingModel>

    fun stopEating(): Single<Long>

    fun cancel(): Completable

    fun clear(): Completable

    fun requestAlarmPermission(activity: Activity)
}
