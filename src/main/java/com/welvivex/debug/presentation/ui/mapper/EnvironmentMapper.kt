/*
 * Turns debug environment models into list rows, copying each domain and selection flag unchanged
 * and deriving a display name from the domain's enum-style name.
 */
package com.welvivex.debug.presentation.ui.mapper

import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.debug.presentation.bl.model.DebugEnvironmentModel
import com.welvivex.debug.presentation.ui.model.EnvironmentUiModel
import javax.inject.Inject

class EnvironmentMapper @Inject constructor() {

    fun getEnvironmentUiModel(debugEnvironmentModels: List<DebugEnvironmentModel>): List<EnvironmentUiModel> {
        return debugEnvironmentModels.map { item ->
            EnvironmentUiModel(
                domainModel = item.domainModel,
                name = getDomainName(item.domainModel),
                selected = item.isSelected
            )
        }
    }


    private fun getDomainName(domainModel: DomainModel): String {
        // Lowercases the whole name before capitalize, so only the first letter is upper:
        // STAGE_ONE becomes Stage_one.
        return domainModel.name.toLowerCase().capitalize()
    }
}
