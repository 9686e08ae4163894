/*
 * Part of the stand-in backend (see StubServer): home trainings. Their program and content come
 * from stubs/data; a finished training is recorded for the user; the app's music tracks are listed;
 * the media files are served.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.Date

object TrainingFeature : StubServer.Feature {

    private class ResultBody(
        @SerializedName("work_out_day_id") val workOutDayId: String?,
        @SerializedName("physical_score") val physicalScore: Int,
        @SerializedName("emotional_score") val emotionalScore: Int,
        @SerializedName("duration") val duration: Long
    )

    override fun register(server: StubServer) {
        val catalog = server.trainings

        server.route("GET", "training/plan/home/{id}") { call ->
            Reply.json(catalog.details(catalog.training(call.path.getValue("id")), call.user))
        }

        server.route("GET", "training/plan/home/{id}/content") { call ->
            call.user
            Reply.json(catalog.content(catalog.training(call.path.getValue("id"))))
        }

        server.route("POST", "training/home/finish") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            val body = call.body(ResultBody::class.java)
            val training = catalog.training(body.workOutDayId ?: throw HttpError(400))
            state.finished += TrainingState.FinishedTraining(
                training.id, Date(), body.duration, body.physicalScore, body.emotionalScore
            )
            Reply.ok()
        }

        // The scores the user confirmed replace those of the last time the training was finished.
        server.route("POST", "training/home/result") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            val body = call.body(ResultBody::class.java)
            val finished = state.finished.lastOrNull { it.workOutDayId == body.workOutDayId } ?: throw HttpError(404)
            finished.physicalScore = body.physicalScore
            finished.emotionalScore = body.emotionalScore
            Reply.ok()
        }

        server.route("GET", "training/music") { call ->
            call.user
            Reply.json(catalog.music.map { mapOf("url" to catalog.url(it.url)) })
        }

        server.route("GET", "media/{path...}") { call ->
            val path = "media/" + call.path.getValue("path")
            // Pictures the content names (cardio kinds, equipment...) are the placeholder picture.
            val bytes = catalog.media(path)
                ?: if (path.substringAfterLast('.') in PICTURES) StoriesFeature.placeholder else null
                ?: throw HttpError(404)
            Reply.bytes(bytes, CONTENT_TYPES[path.substringAfterLast('.')] ?: "application/octet-stream")
        }
    }

    private val CONTENT_TYPES = mapOf("mp4" to "video/mp4", "mp3" to "audio/mpeg", "jpg" to "image/jpeg", "png" to "image/png")
    private val PICTURES = setOf("png", "jpg")
}
