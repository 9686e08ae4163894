/*
 * Exposes the current environment model together with an OkHttp HttpUrl for that environment.
 */
package com.welvivex.base.common.network.api

import com.welvivex.base.common.network.api.model.EnvironmentModel
import okhttp3.HttpUrl

interface EnvironmentGetUseCase {
    val environment: EnvironmentModel
    val environmentUrl: HttpUrl
}
