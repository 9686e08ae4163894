package com.welvivex.base.common.network.bl

import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds the API root of a domain. The version segment stays a placeholder that
 * ApiVersionInterceptor fills per call. The system property welvivex.api.host (host:port) points
 * runs and tests at a local server over plain HTTP instead.
 */
class EnvironmentCreator @Inject constructor() {

    fun create(domain: String): HttpUrl {
        val localHost = System.getProperty(LOCAL_HOST_PROPERTY)
        return if (localHost.isNullOrEmpty()) {
            "https://$domain/api/$API_VERSION_PLACEHOLDER/".toHttpUrl()
        } else {
            "http://$localHost/api/$API_VERSION_PLACEHOLDER/".toHttpUrl()
        }
    }

    companion object {
        const val LOCAL_HOST_PROPERTY = "welvivex.api.host"
        const val API_VERSION_PLACEHOLDER = "{API_VERSION}"
    }
}
