/*
 * Persists the selected EnvironmentModel as JSON in a preference and turns it into a base URL.
 * When nothing is stored or the JSON can't be parsed, a read creates a PROD default and writes it
 * back at once, so later reads find it stored. The URL is built by mapping the stored domain
 * through DomainGetUseCase and passing the resulting host to EnvironmentCreator.
 */
package com.welvivex.base.common.network.bl

import com.google.gson.JsonParseException
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.base.common.network.api.DomainGetUseCase
import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.base.common.network.api.model.EnvironmentModel
import javax.inject.Inject
import okhttp3.HttpUrl
import timber.log.Timber

@PerDomain
class EnvironmentRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager,
    private val serializer: Serializer,
    private val domainGetUseCase: DomainGetUseCase,
    private val environmentCreator: EnvironmentCreator
) : EnvironmentRepository {

    override fun getEnvironment(): EnvironmentModel {
        val environmentJson = cacheManager.readFromPreference(APPLICATION_CONFIG, ENVIRONMENT, "")
        return if (environmentJson.isNotEmpty()) {
            try {
                // Only JsonParseException is handled; corrupt JSON is logged and then overwritten
                // with the default, while other exceptions propagate.
                serializer.deserialize(environmentJson, EnvironmentModel::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e, "couldn't get environment")
                createDefaultEnvironment()
            }
        } else {
            createDefaultEnvironment()
        }
    }

    private fun createDefaultEnvironment(): EnvironmentModel {
        val model = EnvironmentModel(DomainModel.PROD)
        setEnvironment(model)
        return model
    }

    override fun setEnvironment(environmentModel: EnvironmentModel) {
        val json = serializer.serialize(environmentModel)
        cacheManager.writeToPreferenceSync(APPLICATION_CONFIG, ENVIRONMENT, json)
    }

    /**
     * Each call reads the preference again, so the URL follows the latest setEnvironment.
     */
    override fun getEnvironmentUrl(): HttpUrl =
        environmentCreator.create(domainGetUseCase.getDomain(getEnvironment().domainModel))


    companion object {
        private const val APPLICATION_CONFIG = "com.welvivex.app.CONFIG"
        private const val ENVIRONMENT = "environment"
    }
}
