/*
 * Part of the stand-in backend (see StubServer): the home trainings of stubs/data (exercises.json,
 * trainings.json, programs.json), given out as the app's training details and content, and the
 * placeholder media files they name, served at absolute addresses of this server.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName

class TrainingCatalog(private val server: StubServer) {

    class CatalogExercise(
        val id: String,
        val title: String,
        val video: String,
        val preview: String,
        val voice: String?,
        val tutorial: String?
    )

    /** An exercise (timed in seconds, or counted) or, with rest, a rest of that many seconds. */
    class CatalogStep(val exercise: String?, val duration: Int?, val count: Int?, val rest: Int?)

    /** cycle: how many times the steps are done. */
    class CatalogRound(val title: String?, val cycle: Int?, val steps: List<CatalogStep>)

    class CatalogBlock(val title: String, val rounds: List<CatalogRound>)

    class CatalogTraining(
        @SerializedName("work_out_day_id") val id: String,
        val title: String,
        val difficulty: String,
        val image: String,
        @SerializedName("is_fitness_test") val isFitnessTest: Boolean,
        val equipment: List<String>,
        val groups: List<String>,
        val blocks: List<CatalogBlock>
    )

    class CatalogProgram(
        val id: String,
        @SerializedName("analytics_name") val analyticsName: String,
        @SerializedName("program_name") val programName: String,
        val description: String,
        val type: String,
        val color: String,
        @SerializedName("is_endless") val isEndless: Boolean,
        @SerializedName("is_main_line_program") val isMainLine: Boolean,
        val trainings: List<String>
    )

    val exercises: Map<String, CatalogExercise> by lazy {
        server.content.read("exercises", Array<CatalogExercise>::class.java).associateBy { it.id }
    }
    val trainings: Map<String, CatalogTraining> by lazy {
        server.content.read("trainings", Array<CatalogTraining>::class.java).associateBy { it.id }
    }
    val programs: List<CatalogProgram> by lazy {
        server.content.read("programs", Array<CatalogProgram>::class.java).toList()
    }

    class CatalogMusic(val url: String)

    /** The app's own music tracks played during trainings (music.json). */
    val music: List<CatalogMusic> by lazy {
        server.content.read("music", Array<CatalogMusic>::class.java).toList()
    }

    /** Every media path the catalogue names. */
    private val mediaPaths: Set<String> by lazy {
        exercises.values.flatMap { listOfNotNull(it.video, it.preview, it.voice, it.tutorial) }.toSet() +
            trainings.values.map { it.image } + music.map { it.url }
    }

    fun training(id: String): CatalogTraining = trainings[id] ?: throw HttpError(404)

    /** The first program holding the training. */
    fun programOf(trainingId: String): CatalogProgram? = programs.firstOrNull { trainingId in it.trainings }

    fun url(path: String): String = server.baseUrl + path

    /** A few bytes standing for the file, the same on every request. */
    fun media(path: String): ByteArray? =
        if (path in mediaPaths) "WELVIVEX PLACEHOLDER $path\n".repeat(32).toByteArray() else null

    private fun size(path: String): Int = media(path)?.size ?: 0

    /** Seconds a step takes; a counted repeat is taken as three seconds. */
    private fun seconds(step: CatalogStep): Int = step.rest ?: step.duration ?: ((step.count ?: 0) * 3)

    fun durationSeconds(training: CatalogTraining): Long =
        training.blocks.flatMap { it.rounds }.sumOf { round -> (round.cycle ?: 1) * round.steps.sumOf { seconds(it) } }.toLong()

    fun taskCount(training: CatalogTraining): Int =
        training.blocks.flatMap { it.rounds }.sumOf { round -> (round.cycle ?: 1) * round.steps.count { it.rest == null } }

    /**
     * The training as its program screen shows it to the user: rests are folded into the exercise
     * before them; the equipment they lack is left out and the exercises they excluded are named.
     */
    fun details(training: CatalogTraining, user: UserState): Map<String, Any?> {
        val program = programOf(training.id)
        return mapOf(
            "work_out_day_id" to training.id,
            "title" to training.title,
            "duration" to durationSeconds(training),
            "equipment" to training.equipment - ExcludeFeature.missingInventory(server, user),
            "excluded_exercises" to ExcludeFeature.excludedExercises(server, user),
            "groups" to training.groups,
            "program_name" to program?.programName.orEmpty(),
            "is_gym" to (program?.type == GYM),
            "color" to (program?.color ?: DEFAULT_COLOR),
            "blocks" to training.blocks.mapIndexed { b, block ->
                val blockId = "${training.id}-b$b"
                mapOf(
                    "block_id" to blockId,
                    "title" to block.title,
                    "order" to b,
                    "minimized_block" to null,
                    "is_minimized" to false,
                    "rounds" to block.rounds.mapIndexed { r, round ->
                        val roundId = "$blockId-r$r"
                        mapOf(
                            "title" to round.title,
                            "cycle" to round.cycle?.let { mapOf("current" to 0, "max" to it) },
                            "order" to r,
                            "exercises" to round.steps.withIndex().filter { it.value.rest == null }.map { (s, step) ->
                                val exercise = exercise(step)
                                val id = "$roundId-e$s"
                                mapOf(
                                    "round_exercise_id" to id,
                                    "title" to exercise.title,
                                    "rest_duration" to (round.steps.getOrNull(s + 1)?.rest ?: 0) * 1000L,
                                    "content" to mapOf(
                                        "exercise_content_id" to "$id-c",
                                        "preview_image_url" to url(exercise.preview),
                                        "remote_url" to url(exercise.video),
                                        "content_size" to size(exercise.video),
                                        "title" to exercise.title
                                    ),
                                    "duration" to step.duration?.let { it * 1000L },
                                    "count" to step.count,
                                    "order" to s,
                                    "repeats" to (round.cycle ?: 1)
                                )
                            }
                        )
                    }
                )
            }
        )
    }

    /**
     * What the app plays, step by step: each cycle of a round is played out, and every step gets
     * its own ids, so each is done on its own.
     */
    fun content(training: CatalogTraining): Map<String, Any?> = mapOf(
        "work_out_day_id" to training.id,
        "title" to training.title,
        "difficulty" to training.difficulty,
        "is_fitness_test" to training.isFitnessTest,
        "program_name" to programOf(training.id)?.programName.orEmpty(),
        "blocks" to training.blocks.mapIndexed { b, block ->
            mapOf(
                "title" to block.title,
                "content_objects" to block.rounds.withIndex().flatMap { (r, round) ->
                    (1..(round.cycle ?: 1)).flatMap { pass ->
                        round.steps.mapIndexed { s, step -> trainingExercise("${training.id}-b$b-r$r-p$pass-s$s", step) }
                    }
                }
            )
        }
    )

    private fun trainingExercise(id: String, step: CatalogStep): Map<String, Any?> {
        val exercise = exercise(step)
        val isRest = step.rest != null
        return mapOf(
            "exercise_id" to id,
            "original_id" to exercise.id,
            "type" to if (isRest) REST else TASK,
            "exercise_content" to exerciseContent(
                "$id-c", exercise.title, exercise.video, exercise.preview,
                duration = (step.rest ?: step.duration)?.let { it * 1000L },
                repeats = step.count
            ),
            "tutorial_content" to exercise.tutorial?.takeIf { !isRest }?.let {
                exerciseContent("$id-t", exercise.title, it, exercise.preview, duration = null, repeats = null)
            },
            "title_voice_url" to exercise.voice?.takeIf { !isRest }?.let { url(it) },
            "content_size" to (exercise.voice?.takeIf { !isRest }?.let { size(it) } ?: 0),
            "selector" to null
        )
    }

    private fun exerciseContent(id: String, title: String, video: String, preview: String, duration: Long?, repeats: Int?) = mapOf(
        "exercise_content_id" to id,
        "title" to title,
        "remote_url" to url(video),
        "content_size" to size(video),
        "preview_image_url" to url(preview),
        "duration" to duration,
        "repeats" to repeats,
        "voices" to emptyList<Any>()
    )

    private fun exercise(step: CatalogStep): CatalogExercise =
        exercises[if (step.rest != null) REST else step.exercise] ?: error("no exercise ${step.exercise} in exercises.json")

    companion object {
        const val HOME = "home"
        const val GYM = "gym"
        private const val TASK = "task"
        private const val REST = "rest"
        private const val DEFAULT_COLOR = "#FF6A3DE8"
    }
}
