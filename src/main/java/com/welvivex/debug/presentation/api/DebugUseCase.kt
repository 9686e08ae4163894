/*
 * Debug operations on environments: register a callback for environment lists, push the current
 * list, and switch the selected domain.
 */
package com.welvivex.debug.presentation.api

import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.debug.presentation.bl.model.DebugEnvironmentModel

interface DebugUseCase {

    fun observeEnvironmentChanges(callback: (List<DebugEnvironmentModel>) -> Unit)

    fun notifyEnvironments()

    fun selectEnvironment(domainModel: DomainModel)
}
