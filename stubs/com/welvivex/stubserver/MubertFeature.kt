/*
 * Part of the stand-in backend (see StubServer): the Mubert music API (an outside server the app
 * reaches at the welvivex.mubert.url base URL, here <server>/mubert/). GetServiceAccess gives each
 * licensed user (email and license) one access token; RecordTrack, for a known token, answers one
 * finished track whose download link is made from the requested playlist, format, duration,
 * intensity, bitrate and mode.
 */
package com.welvivex.stubserver

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object MubertFeature : StubServer.Feature {

    private const val API_VERSION = "2.0"

    override fun register(server: StubServer) {
        val tokens = ConcurrentHashMap<String, String>()
        server.route("POST", "mubert/GetServiceAccess") { call ->
            val params = params(call)
            val email = params["email"]?.asString
            val license = params["license"]?.asString
            if (email.isNullOrEmpty() || license.isNullOrEmpty() || params["token"]?.asString.isNullOrEmpty()) {
                throw HttpError(400)
            }
            val pat = tokens.getOrPut("$email/$license") { UUID.randomUUID().toString() }
            Reply.json(envelope("GetServiceAccess", mapOf("code" to 1, "text" to "ok", "pat" to pat)))
        }
        server.route("POST", "mubert/RecordTrack") { call ->
            val params = params(call)
            if (params["pat"]?.asString !in tokens.values) throw HttpError(401)
            val taskId = UUID.randomUUID().toString()
            val query = listOf("playlist", "duration", "intensity", "bitrate", "mode").joinToString("&") { name ->
                "$name=" + URLEncoder.encode(params[name]?.asString.orEmpty(), "UTF-8")
            }
            val link = server.baseUrl + "mubert/tracks/$taskId." + (params["format"]?.asString ?: "mp3") + "?" + query
            val task = mapOf(
                "task_id" to taskId,
                "task_status_code" to 2,
                "task_status_text" to "Done",
                "download_link" to link
            )
            Reply.json(envelope("RecordTrack", mapOf("tasks" to listOf(task))))
        }
    }

    private fun params(call: Call): JsonObject =
        call.body(JsonObject::class.java)["params"]?.takeIf { it.isJsonObject }?.asJsonObject ?: throw HttpError(400)

    private fun envelope(method: String, data: Any) =
        mapOf("method" to method, "status" to 1, "data" to data, "api_ver" to API_VERSION)
}
