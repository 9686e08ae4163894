/*
 * Part of the stand-in backend (see StubServer): fasting. The programs (rhythms) and the stage
 * messages are content (data/fasting_programs.json, data/fasting_messages.json); each user's
 * fastings are kept per user: created with a start, updated with finish times, cancelled, and
 * listed as history once the fast is finished.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID

object FastingFeature : StubServer.Feature {

    override fun register(server: StubServer) {
        server.route("GET", "fasting/programs") { Reply.json(server.content.json("fasting_programs")) }
        server.route("GET", "fasting/messages") { Reply.json(server.content.json("fasting_messages")) }

        server.route("POST", "fasting/user-fasting") { call ->
            val start = call.body(FastingTimes::class.java).fastStartedAt ?: throw HttpError(400)
            val fasting = UserFasting(UUID.randomUUID().toString(), start)
            fastings(call).add(fasting)
            Reply.json(mapOf("id" to fasting.id), 201)
        }
        // History: the finished fasts, the latest first
        server.route("GET", "fasting/user-fasting") { call ->
            val fastings = fastings(call)
            val finished = synchronized(fastings) {
                fastings.filter { it.fastFinishedAt != null }.sortedByDescending { it.fastStartedAt }
            }
            Reply.json(finished)
        }
        server.route("PATCH", "fasting/user-fasting/{id}") { call ->
            val times = call.body(FastingTimes::class.java)
            val fasting = find(call)
            synchronized(fasting) {
                times.fastStartedAt?.let { fasting.fastStartedAt = it }
                times.fastFinishedAt?.let { fasting.fastFinishedAt = it }
                times.mealFinishedAt?.let { fasting.mealFinishedAt = it }
            }
            Reply.ok()
        }
        server.route("DELETE", "fasting/user-fasting/{id}") { call ->
            fastings(call).remove(find(call))
            Reply.status(204)
        }
    }

    private fun fastings(call: Call): MutableList<UserFasting> =
        call.user.part("fasting") { java.util.Collections.synchronizedList(mutableListOf<UserFasting>()) }

    private fun find(call: Call): UserFasting {
        val fastings = fastings(call)
        return synchronized(fastings) { fastings.firstOrNull { it.id == call.path["id"] } } ?: throw HttpError(404)
    }

    /** One fast of a user, as the history lists it. */
    private class UserFasting(
        @SerializedName("id") val id: String,
        @SerializedName("fast_started_at") var fastStartedAt: Date,
        @SerializedName("fast_finished_at") var fastFinishedAt: Date? = null,
        @SerializedName("meal_finished_at") var mealFinishedAt: Date? = null
    )

    /** The times a create or update request sends; an absent one stays as it was. */
    private class FastingTimes(
        @SerializedName("fast_started_at") val fastStartedAt: Date?,
        @SerializedName("fast_finished_at") val fastFinishedAt: Date?,
        @SerializedName("meal_finished_at") val mealFinishedAt: Date?
    )
}
