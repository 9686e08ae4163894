/*
 * Part of the stand-in backend (see StubServer): one request as a route handler sees it.
 */
package com.welvivex.stubserver

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class Call(val server: StubServer, private val exchange: HttpExchange, val path: Map<String, String>) {

    val method: String = exchange.requestMethod

    /** The version segment of /api/<version>/..., which routing ignores. */
    val apiVersion: String? = exchange.requestURI.rawPath.split('/').let { if (it.getOrNull(1) == "api") it.getOrNull(2) else null }

    /** The raw request body, for bodies that are not text (multipart uploads). */
    val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    val body: String by lazy { bytes.toString(Charsets.UTF_8) }

    val query: Map<String, String> by lazy {
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        }
    }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The user signed in with the bearer token of the request; 401 without a known token. */
    val user: UserState
        get() = header("Authorization")?.removePrefix("Bearer ")?.let { server.users.byToken(it) }
            ?: throw HttpError(401)

    fun <T> body(type: Class<T>): T = server.gson.fromJson(body, type) ?: throw HttpError(400)

    private fun decode(value: String) = URLDecoder.decode(value, "UTF-8")
}

/** Ends a request with an error status. */
class HttpError(val status: Int) : RuntimeException("HTTP $status")
