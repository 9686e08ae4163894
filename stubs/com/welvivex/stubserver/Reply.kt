/*
 * Part of the stand-in backend (see StubServer): what a route handler answers.
 */
package com.welvivex.stubserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange

class Reply private constructor(
    private val status: Int,
    private val json: Any?,
    private val bytes: ByteArray?,
    private val contentType: String
) {

    fun send(exchange: HttpExchange, gson: Gson) {
        val payload = bytes ?: json?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (payload == null || payload.isEmpty()) -1 else payload.size.toLong())
        payload?.takeIf { it.isNotEmpty() }?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    companion object {
        fun json(value: Any?, status: Int = 200) = Reply(status, value, null, "application/json")
        fun status(status: Int) = Reply(status, null, null, "application/json")
        fun ok() = status(200)
        fun bytes(value: ByteArray, contentType: String) = Reply(200, null, value, contentType)
    }
}
