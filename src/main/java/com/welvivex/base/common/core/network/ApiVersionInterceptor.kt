package com.welvivex.base.common.core.network

import com.welvivex.base.common.network.bl.EnvironmentCreator
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Puts the calling method's ApiVersion (DEFAULT_VERSION without one) in place of the version
 * placeholder of the URL; URLs without the placeholder pass unchanged.
 */
class ApiVersionInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val index = request.url.pathSegments.indexOf(EnvironmentCreator.API_VERSION_PLACEHOLDER)
        if (index < 0) return chain.proceed(request)
        val version = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(ApiVersion::class.java)?.version ?: DEFAULT_VERSION
        val url = request.url.newBuilder().setPathSegment(index, version).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        private const val DEFAULT_VERSION = "v3.0"
    }
}
