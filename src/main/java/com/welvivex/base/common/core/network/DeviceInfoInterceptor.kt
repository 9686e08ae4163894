/*
 * Adds the device description to each request as headers before passing the request on.
 */
package com.welvivex.base.common.core.network

import com.welvivex.base.common.DeviceUtils
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device description (DeviceUtils.getDeviceInfo) as headers with every request.
 */
class DeviceInfoInterceptor @Inject constructor(private val deviceUtils: DeviceUtils) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header replaces any earlier value of the same name, so these values override headers set
        // on the Retrofit method.
        deviceUtils.getDeviceInfo().forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
