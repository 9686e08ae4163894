/*
 * Pairs an environment's DomainModel with whether it is currently selected.
 */
package com.welvivex.debug.presentation.bl.model

import com.welvivex.base.common.network.api.model.DomainModel

data class DebugEnvironmentModel(
    val domainModel: DomainModel,
    val isSelected: Boolean
)
