package com.welvivex.base.common.core.network

import com.welvivex.session.api.SessionGetUseCase
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request with the stored session token; without a token the request goes unsigned.
 */
class AuthInterceptor @Inject constructor(private val sessionGetUseCase: SessionGetUseCase) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionGetUseCase.getSession().token
        if (token.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder().header(AUTHORIZATION, "$SCHEME $token").build()
        )
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val SCHEME = "Bearer"
    }
}
