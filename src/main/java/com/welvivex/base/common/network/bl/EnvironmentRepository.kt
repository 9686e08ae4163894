/*
 * Contract for reading and persisting the selected environment, and for turning it into a base
 * URL.
 */
package com.welvivex.base.common.network.bl

import com.welvivex.base.common.network.api.model.EnvironmentModel
import okhttp3.HttpUrl

interface EnvironmentRepository {
    fun getEnvironment(): EnvironmentModel
    fun setEnvironment(environmentModel: EnvironmentModel)
    fun getEnvironmentUrl(): HttpUrl
}
