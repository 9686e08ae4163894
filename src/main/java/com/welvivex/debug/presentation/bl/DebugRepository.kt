/*
 * Contract for the debug environment list: observe its changes, republish the current list, or
 * select a domain.
 */
package com.welvivex.debug.presentation.bl

import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.debug.presentation.bl.model.DebugEnvironmentModel

interface DebugRepository {

    fun observeChanges(callback: (List<DebugEnvironmentModel>) -> Unit)

    fun notifyEnvironments()

    fun selectEnvironment(domainModel: DomainModel)
}
