/*
 * Maps each non-2xx response to a typed exception, so callers never receive an error response.
 */
package com.welvivex.base.common.core.network

import com.welvivex.base.common.network.exception.BadRequestException
import com.welvivex.base.common.network.exception.ClientException
import com.welvivex.base.common.network.exception.ConflictException
import com.welvivex.base.common.network.exception.ForbiddenException
import com.welvivex.base.common.network.exception.GoneException
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.base.common.network.exception.PaymentRequiredException
import com.welvivex.base.common.network.exception.ServerException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an error status into the exception its handlers check for; successful responses pass.
 */
class RestExceptionInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        val code = response.code
        // The caller never gets this response, so it is closed here to free its connection; the
        // error body is lost.
        response.close()
        // Exact codes are matched first, then the range: 401 becomes ClientException(code = 401),
        // which AuthInterceptor looks for. A 500, or any other non-2xx code outside 400..499 such
        // as an unfollowed 304, becomes ServerException.
        throw when (code) {
            400 -> BadRequestException()
            402 -> PaymentRequiredException()
            403 -> ForbiddenException()
            404 -> NotFoundException()
            409 -> ConflictException()
            410 -> GoneException()
            in 400..499 -> ClientException(code = code)
            else -> ServerException(code = code)
        }
    }
}
