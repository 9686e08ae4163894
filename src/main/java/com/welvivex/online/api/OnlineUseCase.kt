/*
 * Online feature operations as Rx types. Updating settings, starting and ending training complete
 * without a value, while collecting statistics emits one OnlineStatistic.
 */
package com.welvivex.online.api

import com.welvivex.online.api.model.OnlineStatistic

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface OnlineUseCase {

    fun updateSettings(enabled: Boolean): Completable

    fun startTraining(entityId: String): Completable

    fun endTraining(entityId: String): Completable

    fun collectTrainingStatistic(): Single<OnlineStatistic>
}
