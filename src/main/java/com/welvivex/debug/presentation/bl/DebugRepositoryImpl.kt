/*
 * Keeps the debug environment list, rebuilt by DebugMapper from the available domains and one
 * selected domain, and reports each new list to the single registered callback. Register with
 * observeChanges before calling notifyEnvironments or selectEnvironment, because lists assigned
 * while no callback is set are not replayed later.
 */
package com.welvivex.debug.presentation.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.network.api.DomainGetUseCase
import com.welvivex.base.common.network.api.EnvironmentGetUseCase
import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.debug.presentation.bl.mapper.DebugMapper
import com.welvivex.debug.presentation.bl.model.DebugEnvironmentModel
import javax.inject.Inject
import kotlin.properties.Delegates

@PerDomain
class DebugRepositoryImpl @Inject constructor(private val domainGetUseCase: DomainGetUseCase,
                                              private val environmentGetUseCase: EnvironmentGetUseCase,
                                              private val debugMapper: DebugMapper) : DebugRepository {

    private var observerCallBack: ((List<DebugEnvironmentModel>) -> Unit)? = null

    /**
     * The observable delegate invokes the callback on every assignment, even when the new list
     * equals the old one.
     */
    private var debugEnvironmentModels: List<DebugEnvironmentModel> by Delegates.observable(emptyList()) { _, _, newValue ->
        observerCallBack?.invoke(newValue)
    }

    override fun observeChanges(callback: (List<DebugEnvironmentModel>) -> Unit) {
        observerCallBack = callback
    }

    override fun notifyEnvironments() {
        debugEnvironmentModels = debugMapper.getDebugEnvironmentModels(environments = domainGetUseCase.getAvailableDomains(),
                selectedEnvironment = environmentGetUseCase.environment.domainModel)
    }

    /**
     * The given domain is only marked in this list and is not stored, so a later
     * notifyEnvironments reads the selected domain from environmentGetUseCase again.
     */
    override fun selectEnvironment(domainModel: DomainModel) {
        debugEnvironmentModels = debugMapper.getDebugEnvironmentModels(environments = domainGetUseCase.getAvailableDomains(),
                selectedEnvironment = domainModel)
    }
}
