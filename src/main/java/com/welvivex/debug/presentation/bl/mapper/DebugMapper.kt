/*
 * Builds one row model per key of the environments map, in the map's iteration order, and flags
 * which one is the selected environment.
 */
package com.welvivex.debug.presentation.bl.mapper

import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.debug.presentation.bl.model.DebugEnvironmentModel
import javax.inject.Inject

class DebugMapper @Inject constructor() {
    fun getDebugEnvironmentModels(
        environments: Map<DomainModel, String>,
        selectedEnvironment: DomainModel
    ): List<DebugEnvironmentModel> {
        return environments.map { getDebugEnvironmentModel(it.key, selectedEnvironment) }
    }

    private fun getDebugEnvironmentModel(
        domainModel: DomainModel,
        selectedEnvironment: DomainModel
    ): DebugEnvironmentModel {
        // Selection uses identity (===), so a DomainModel that is equal but a distinct instance is
        // not marked selected. The map's String values are never read.
        return DebugEnvironmentModel(
            domainModel = domainModel,
            isSelected = domainModel === selectedEnvironment
        )
    }
}
