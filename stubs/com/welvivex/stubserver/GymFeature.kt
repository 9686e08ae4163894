/*
 * Part of the stand-in backend (see StubServer): gym trainings (stubs/data/gym_trainings.json),
 * their exercises and sets. Each user's start and end of a training, the sets they did and the
 * weights and units they entered are kept in GymState; placeholder media are served under gym/.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object GymFeature : StubServer.Feature {

    private class GymSet(
        val repeats: Int?,
        val duration: Long?,
        val weight: Double?,
        val rest: Long,
        val label: String?,
        val hint: String?
    )

    private class GymMachine(val title: String, val image: String, val video: String)

    private class GymExercise(
        val id: String,
        val title: String,
        val type: String,
        val image: String,
        val video: String,
        val gym: GymMachine?,
        val superset: Boolean,
        val sets: List<GymSet>
    )

    private class GymTraining(
        @SerializedName("work_out_day_id") val id: String,
        val title: String,
        val difficulty: String,
        @SerializedName("program_name") val programName: String,
        val groups: List<String>,
        val equipment: List<String>,
        val exercises: List<GymExercise>
    )

    /** One user's gym trainings. */
    class GymState {
        class Progress(val start: Date) {
            @Volatile var end: Date? = null
            val doneSets: MutableSet<String> = ConcurrentHashMap.newKeySet()
        }

        /** The last start of each training, by its id. */
        val progress = ConcurrentHashMap<String, Progress>()

        /** The weights and units the user entered, by set id; they stay for the next time. */
        val weights = ConcurrentHashMap<String, Double>()
        val units = ConcurrentHashMap<String, String>()

        fun running(trainingId: String): Progress =
            progress[trainingId]?.takeIf { it.end == null } ?: throw HttpError(409)
    }

    private class DayBody(
        @SerializedName("work_out_day_id") val workOutDayId: String?,
        @SerializedName("is_cancelled") val isCancelled: Boolean
    )

    private class SetBody(
        @SerializedName("round_exercise_id") val setId: String?,
        @SerializedName("value_type") val valueType: String?,
        val value: Double?,
        @SerializedName("units_type") val unitsType: String?
    )

    private const val WEIGHT_TYPE = "repeats_with_weight"

    override fun register(server: StubServer) {
        val trainings by lazy {
            server.content.read("gym_trainings", Array<GymTraining>::class.java).associateBy { it.id }
        }
        fun training(id: String?) = trainings[id] ?: throw HttpError(404)
        fun trainingOfSet(setId: String?) =
            trainings.values.firstOrNull { training -> setIds(training).contains(setId) } ?: throw HttpError(404)

        server.route("GET", "training/plan/gym/{id}") { call ->
            Reply.json(details(server, training(call.path["id"]), call.user))
        }

        // Starting again begins the training anew: no set is done.
        server.route("POST", "training/start") { call ->
            val state = state(call.user)
            val training = training(call.body(DayBody::class.java).workOutDayId)
            state.progress[training.id] = GymState.Progress(Date())
            Reply.ok()
        }

        // A cancelled training is as if never started; a finished one keeps its sets and end.
        server.route("POST", "training/end") { call ->
            val state = state(call.user)
            val body = call.body(DayBody::class.java)
            val training = training(body.workOutDayId)
            val progress = state.running(training.id)
            if (body.isCancelled) state.progress.remove(training.id) else progress.end = Date()
            Reply.ok()
        }

        server.route("POST", "training/gym/result/complete") { call ->
            val state = state(call.user)
            val setId = call.body(SetBody::class.java).setId
            state.running(trainingOfSet(setId).id).doneSets += setId!!
            Reply.ok()
        }

        server.route("POST", "training/gym/result/weight/fill") { call ->
            val state = state(call.user)
            val body = call.body(SetBody::class.java)
            trainingOfSet(body.setId)
            if (body.valueType != "weight") throw HttpError(400)
            body.value?.let { state.weights[body.setId!!] = it }
            body.unitsType?.takeIf { it == ProfileFeature.METRIC || it == ProfileFeature.IMPERIAL }
                ?.let { state.units[body.setId!!] = it }
            Reply.ok()
        }

        server.route("GET", "gym/media/{path...}") { call ->
            val path = "media/" + call.path.getValue("path")
            if (path !in trainings.values.flatMap { mediaPaths(it) }) throw HttpError(404)
            // Each .jpg path listed in the trainings gets the same placeholder picture, labelled
            // PNG, and each other listed path gets the text bytes from video(); a real backend
            // would send that file's own picture or video.
            if (path.endsWith(".jpg")) Reply.bytes(StoriesFeature.placeholder, "image/png")
            else Reply.bytes(video(path), "video/mp4")
        }
    }

    fun state(user: UserState): GymState = user.part("gym") { GymState() }

    /** A gym training as the trainings home shows it: its first exercise's picture, its sets and rests in seconds. */
    fun summary(server: StubServer, id: String): Map<String, Any> {
        val training = server.content.read("gym_trainings", Array<GymTraining>::class.java).firstOrNull { it.id == id }
            ?: throw HttpError(404)
        return mapOf(
            "title" to training.title,
            "difficulty" to training.difficulty,
            "image_url" to server.baseUrl + "gym/" + training.exercises.first().image,
            "duration" to training.exercises.flatMap { it.sets }.sumOf { (it.duration ?: (it.repeats ?: 0) * 3L) + it.rest }
        )
    }

    private fun setId(training: GymTraining, exercise: Int, set: Int) = "${training.id}-e$exercise-s$set"

    private fun setIds(training: GymTraining): List<String> =
        training.exercises.withIndex().flatMap { (e, exercise) -> exercise.sets.indices.map { setId(training, e, it) } }

    private fun mediaPaths(training: GymTraining): List<String> =
        training.exercises.flatMap { listOfNotNull(it.image, it.video, it.gym?.image, it.gym?.video) }

    /**
     * Sends a fixed line of text holding the path, repeated 32 times, in place of a video's bytes.
     * details computes content_size from the same call on the same path, so the size it reports
     * equals the length the media route sends.
     */
    private fun video(path: String): ByteArray = "WELVIVEX PLACEHOLDER $path\n".repeat(32).toByteArray()

    /**
     * The training with the user's progress: an exercise's round order is its place in the
     * training, a set's order its place in the exercise. A weight set is in the unit the user set
     * for it, else in the unit of their profile.
     */
    private fun details(server: StubServer, training: GymTraining, user: UserState): Map<String, Any?> {
        val state = state(user)
        val progress = state.progress[training.id]
        fun url(path: String) = server.baseUrl + "gym/" + path
        return mapOf(
            "work_out_day_id" to training.id,
            "title" to training.title,
            "difficulty" to training.difficulty,
            "groups" to training.groups,
            "equipment" to training.equipment,
            "is_gym" to true,
            "in_local_progress" to (progress != null && progress.end == null),
            "start_date" to progress?.start,
            "end_date" to progress?.end,
            "is_finished" to (progress?.end != null),
            "program" to mapOf("program_name" to training.programName),
            "exercises" to training.exercises.mapIndexed { e, exercise ->
                mapOf(
                    "exercise_id" to exercise.id,
                    "title" to exercise.title,
                    "type" to exercise.type,
                    "image_url" to url(exercise.image),
                    "is_superset" to exercise.superset,
                    "round_order" to e + 1,
                    "gym" to exercise.gym?.let {
                        mapOf("title" to it.title, "image_url" to url(it.image), "video_url" to url(it.video))
                    },
                    "tutorial" to mapOf(
                        "exercise_content_id" to "${training.id}-e$e-t",
                        "preview_image_url" to url(exercise.image),
                        "remote_url" to url(exercise.video),
                        "title" to exercise.title,
                        "content_size" to video(exercise.video).size
                    ),
                    "sets" to exercise.sets.mapIndexed { s, set ->
                        val id = setId(training, e, s)
                        val isWeight = exercise.type == WEIGHT_TYPE
                        mapOf(
                            "round_exercise_id" to id,
                            "repeats" to set.repeats,
                            "duration" to set.duration,
                            "weight" to if (isWeight) state.weights[id] ?: set.weight else set.weight,
                            "units_type" to if (isWeight) state.units[id] ?: ProfileFeature.state(user).units else null,
                            "rest" to set.rest,
                            "label" to set.label,
                            "placeholder_id" to "$id-p",
                            "placeholder_description" to set.hint,
                            "order" to s + 1,
                            "state" to if (progress != null && id in progress.doneSets) "finished" else "not_started"
                        )
                    }
                )
            }
        )
    }
}
