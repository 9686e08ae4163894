/*
 * Part of the stand-in backend (see StubServer): cardio. The cardio kinds come from
 * data/cardio.json; each user's finished sessions are kept, and the number finished this week
 * (from Monday, in the user's X-Timezone) is computed from them.
 */
package com.welvivex.stubserver

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

object CardioFeature : StubServer.Feature {

    /** A finished session as the app sends it. */
    private class Finish(
        @SerializedName("generated_training_id") val generatedTrainingId: String?,
        @SerializedName("type_id") val typeId: String?,
        @SerializedName("aim_time") val aimTime: Long,
        @SerializedName("started_at") val startedAt: Date?,
        @SerializedName("finished_at") val finishedAt: Date?,
        @SerializedName("distance") val distance: Long?
    )

    override fun register(server: StubServer) {
        server.route("GET", "training/cardio/me") { call ->
            val weekStart = ZonedDateTime.now(ZoneId.of(call.header("X-Timezone") ?: "UTC"))
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .truncatedTo(ChronoUnit.DAYS)
                .toInstant()
            val cardios = server.content.json("cardio").asJsonArray.onEach {
                val cardio = it as JsonObject
                cardio.addProperty("image", server.baseUrl + "media/" + cardio["image"].asString)
            }
            Reply.json(
                mapOf(
                    "number_of_cardios_this_week" to finished(call).count { !it.finishedAt!!.toInstant().isBefore(weekStart) },
                    "available_cardios" to cardios
                )
            )
        }
        server.route("POST", "training/cardio/finish") { call ->
            val finish = call.body(Finish::class.java)
            val known = server.content.json("cardio").asJsonArray.any { it.asJsonObject["id"].asString == finish.typeId }
            if (!known || finish.startedAt == null || finish.finishedAt == null || finish.finishedAt.before(finish.startedAt)) {
                throw HttpError(400)
            }
            val finished = finished(call)
            // a resent session (same generated id) is kept once
            synchronized(finished) {
                if (finished.none { it.generatedTrainingId == finish.generatedTrainingId }) finished += finish
            }
            Reply.ok()
        }
    }

    private fun finished(call: Call): MutableList<Finish> = call.user.part("cardio") { CopyOnWriteArrayList<Finish>() }
}
