/*
 * Implements DebugUseCase by passing each call unchanged to DebugRepository, which holds the
 * environment list and the callback.
 */
package com.welvivex.debug.presentation.bl

import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.debug.presentation.api.DebugUseCase
import com.welvivex.debug.presentation.bl.model.DebugEnvironmentModel
import javax.inject.Inject

class DebugInteractor @Inject constructor(private val debugRepository: DebugRepository) : DebugUseCase {

    /**
     * Replaces any earlier callback in the repository; later notifyEnvironments or
     * selectEnvironment calls deliver their lists to this one.
     */
    override fun observeEnvironmentChanges(callback: (List<DebugEnvironmentModel>) -> Unit) {
        debugRepository.observeChanges(callback)
    }

    override fun notifyEnvironments() {
        debugRepository.notifyEnvironments()
    }

    override fun selectEnvironment(domainModel: DomainModel) {
        debugRepository.selectEnvironment(domainModel)
    }
}
