/*
 * Data-layer contract the interactor calls: three commands complete without a value, and the
 * statistic query emits one OnlineStatistic.
 */
package com.welvivex.online.bl

import com.welvivex.online.api.model.OnlineStatistic
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface OnlineRepository {

    fun updateSettings(enable: Boolean): Completable

    fun startTraining(entityId: String): Completable

    fun endTraining(entityId: String): Completable

    fun collectTrainingStatistic(): Single<OnlineStatistic>

}
