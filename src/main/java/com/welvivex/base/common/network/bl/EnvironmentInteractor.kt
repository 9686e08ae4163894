/*
 * Serves the environment use cases by delegating to EnvironmentRepository. Both properties are
 * computed on every access, so a read after setEnvironment sees the new value, and environmentUrl
 * asks the repository again each time.
 */
package com.welvivex.base.common.network.bl

import com.welvivex.base.common.network.api.EnvironmentGetUseCase
import com.welvivex.base.common.network.api.EnvironmentSetUseCase
import com.welvivex.base.common.network.api.model.EnvironmentModel
import javax.inject.Inject
import okhttp3.HttpUrl

class EnvironmentInteractor @Inject constructor(
    private val environmentRepository: EnvironmentRepository
) : EnvironmentGetUseCase, EnvironmentSetUseCase {

    override val environment: EnvironmentModel get() = environmentRepository.getEnvironment()

    override fun setEnvironment(environment: EnvironmentModel) {
        environmentRepository.setEnvironment(environment)
    }

    override val environmentUrl: HttpUrl get() = environmentRepository.getEnvironmentUrl()
}
