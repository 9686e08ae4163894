package com.welvivex.base.common.core.network

import android.os.Handler
import android.os.Looper
import com.welvivex.base.common.network.exception.ClientException
import com.welvivex.session.api.SessionClearUseCase
import com.welvivex.session.api.SessionGetUseCase
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request with the stored session token; without a token the request goes unsigned.
 * A signed request answered 401 means the session has expired: its token is cleared, which resets
 * the app (LaunchActivityPresenter observes the session). That is done on the main thread, so a 401
 * to a request of the launch screen's first screen comes after the launch screen has started to
 * observe.
 */
class AuthInterceptor @Inject constructor(
    private val sessionGetUseCase: SessionGetUseCase,
    private val sessionClearUseCase: SessionClearUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionGetUseCase.getSession().token
        if (token.isEmpty()) return chain.proceed(chain.request())
        try {
            return chain.proceed(
                chain.request().newBuilder().header(AUTHORIZATION, "$SCHEME $token").build()
            )
        } catch (e: ClientException) {
            if (e.code == UNAUTHORIZED) {
                Handler(Looper.getMainLooper()).post {
                    if (sessionGetUseCase.getSession().token == token) sessionClearUseCase.clear()
                }
            }
            throw e
        }
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val SCHEME = "Bearer"
        private const val UNAUTHORIZED = 401
    }
}
