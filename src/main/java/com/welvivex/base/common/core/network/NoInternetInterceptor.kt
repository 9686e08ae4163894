package com.welvivex.base.common.core.network

import com.welvivex.base.common.DeviceUtils
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.network.exception.RestExceptions
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails the call at once when the device has no connection; handlers find NoInternetException as
 * the cause.
 */
class NoInternetInterceptor @Inject constructor(private val deviceUtils: DeviceUtils) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!deviceUtils.isConnectedToInternet()) throw RestExceptions(NoInternetException())
        return chain.proceed(chain.request())
    }
}
