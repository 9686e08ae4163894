/*
 * Contract for applying a given environment model.
 */
package com.welvivex.base.common.network.api

import com.welvivex.base.common.network.api.model.EnvironmentModel

interface EnvironmentSetUseCase {
    fun setEnvironment(environment: EnvironmentModel)
}
