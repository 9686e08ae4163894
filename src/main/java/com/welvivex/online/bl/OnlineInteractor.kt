/*
 * Use-case implementation that forwards each call unchanged to OnlineRepository. Errors, threading
 * and timing are therefore whatever the repository's returned Completable or Single provide.
 */
package com.welvivex.online.bl

import com.welvivex.online.api.OnlineUseCase
import javax.inject.Inject

class OnlineInteractor @Inject constructor(
    private val onlineRepository: OnlineRepository
) : OnlineUseCase {

    override fun updateSettings(enabled: Boolean) = onlineRepository.updateSettings(enabled)

    override fun startTraining(entityId: String) = onlineRepository.startTraining(entityId)

    override fun endTraining(entityId: String) = onlineRepository.endTraining(entityId)

    override fun collectTrainingStatistic() = onlineRepository.collectTrainingStatistic()
}
