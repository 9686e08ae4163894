/*
 * Gives a client builder the same 30-second limit for connecting, reading and writing.
 */
package com.welvivex.base.common.core.network

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient

class OkHttpClientUtils @Inject constructor() {

    /**
     * Returns the builder it was given, so further calls can chain on it.
     */
    fun setTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

    companion object {
        private const val TIMEOUT_SECONDS = 30L
    }
}
