/*
 * Exposes the online-training endpoints as Rx streams. Each call builds its request with the
 * training type, passes it to OnlineService, and moves the subscription to the IO scheduler
 * through subscribeOnIo. The statistic call also maps the raw response through OnlineMapper into
 * OnlineStatistic.
 */
package com.welvivex.online.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.online.api.model.OnlineStatistic
import com.welvivex.online.bl.api.OnlineService
import com.welvivex.online.bl.mapper.OnlineMapper
import com.welvivex.online.bl.model.SetTrainingStateRequest
import com.welvivex.online.bl.model.SettingsType
import com.welvivex.online.bl.model.UpdateSettingsRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Training is the only kind of online activity, so every request carries SettingsType.TRAINING.
 */
class OnlineRepositoryImpl @Inject constructor(
    private val onlineService: OnlineService,
    private val onlineMapper: OnlineMapper,
) : OnlineRepository {

    override fun updateSettings(enable: Boolean): Completable =
        onlineService.updateSettings(UpdateSettingsRequest(enable, SettingsType.TRAINING)).subscribeOnIo()

    override fun startTraining(entityId: String): Completable =
        onlineService.start(SetTrainingStateRequest(entityId, SettingsType.TRAINING)).subscribeOnIo()

    /**
     * Uses the same request shape as startTraining; only the service endpoint differs.
     */
    override fun endTraining(entityId: String): Completable =
        onlineService.end(SetTrainingStateRequest(entityId, SettingsType.TRAINING)).subscribeOnIo()

    /**
     * Mapping runs after the response arrives, so an exception in the mapper reaches the
     * subscriber as the Single's error.
     */
    override fun collectTrainingStatistic(): Single<OnlineStatistic> =
        onlineService.collect(SettingsType.TRAINING)
            .map(onlineMapper::mapCollect)
            .subscribeOnIo()
}
