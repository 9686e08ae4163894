/*
 * Part of the stand-in backend (see StubServer): who is training right now. Start and end mark a
 * user's training; collect counts the users training at the moment, with avatar pictures from
 * data/online.json for the first few.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

object OnlineFeature : StubServer.Feature {

    private const val TYPE = "training"
    private const val MAX_AVATARS = 3

    class OnlineState {
        @Volatile
        var showStats: Boolean = true
    }

    private class TrainingRequest(@SerializedName("entity_id") val entityId: String?, val type: String?)

    private class SettingsRequest(@SerializedName("show_stats_online") val show: Boolean?, val type: String?)

    private class Avatars(val avatars: List<String>)

    fun state(user: UserState): OnlineState = user.part("online") { OnlineState() }

    override fun register(server: StubServer) {
        // user id -> the training (entity id) the user is doing now, for this server
        val training = ConcurrentHashMap<String, String>()

        server.route("POST", "online/start") { call ->
            val request = call.body(TrainingRequest::class.java)
            if (request.type != TYPE || request.entityId.isNullOrBlank()) throw HttpError(400)
            training[call.user.id] = request.entityId
            Reply.ok()
        }
        // Ends only the training the user started; any other entity id is unknown.
        server.route("POST", "online/end") { call ->
            val request = call.body(TrainingRequest::class.java)
            if (request.type != TYPE || request.entityId.isNullOrBlank()) throw HttpError(400)
            if (!training.remove(call.user.id, request.entityId)) throw HttpError(404)
            Reply.ok()
        }
        // The app sends the enum name (TRAINING).
        server.route("GET", "online/collect") { call ->
            call.user
            if (!call.query["type"].equals(TYPE, ignoreCase = true)) throw HttpError(400)
            val count = training.size
            val avatars = server.content.read("online", Avatars::class.java).avatars
            Reply.json(mapOf("type" to TYPE, "users_count" to count, "avatars" to avatars.take(minOf(count, MAX_AVATARS))))
        }
        server.route("POST", "online/settings/show") { call ->
            val request = call.body(SettingsRequest::class.java)
            if (request.type != TYPE || request.show == null) throw HttpError(400)
            state(call.user).showStats = request.show
            Reply.ok()
        }
    }
}
