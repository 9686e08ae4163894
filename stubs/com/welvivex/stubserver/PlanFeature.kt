/*
 * Part of the stand-in backend (see StubServer): the trainings home (this week, the next training
 * of the user's program, the last one done, the next reminder, the progress line) and the
 * programs with the user's progress, from what the user finished and planned.
 */
package com.welvivex.stubserver

import java.util.Calendar
import java.util.Date

object PlanFeature : StubServer.Feature {

    private const val ACTIVE = "active"
    private const val COMPLETED = "completed"
    private const val REST = "rest"

    override fun register(server: StubServer) {
        val catalog = server.trainings

        server.route("GET", "training/plan") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            val now = Date()
            val last = state.finished.lastOrNull()
            val type = programType(call.user, state)
            Reply.json(
                mapOf(
                    "days" to week(state, now),
                    "next_training" to nextTraining(server, call.user, state, type, now),
                    "passed_training" to last?.let { HistoryFeature.historyTraining(catalog, it) },
                    "reminder" to reminder(state, now),
                    "progress_line" to mapOf(
                        "progress" to catalog.programs.filter { it.type == type }.map { program ->
                            progressItem(program, state, catalog, type)
                        }
                    )
                )
            )
        }

        server.route("GET", "training/programs") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            val current = programType(call.user, state)
            fun items(type: String) = catalog.programs.filter { it.type == type }.map { program ->
                progressItem(program, state, catalog, current) + mapOf(
                    "id" to program.id,
                    "analytics_name" to program.analyticsName,
                    "description" to program.description
                )
            }
            Reply.json(mapOf("home" to items(TrainingCatalog.HOME), "gym" to items(TrainingCatalog.GYM)))
        }

        server.route("POST", "training/programs/{id}/current") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            val program = catalog.programs.firstOrNull { it.id == call.path["id"] } ?: throw HttpError(404)
            state.currentPrograms[program.type] = program.id
            state.currentType = program.type
            Reply.ok()
        }
    }

    /** Monday to Sunday of this week: done, planned, missed or nothing. */
    private fun week(state: TrainingState, now: Date): List<Map<String, Any>> {
        val planned = state.plannedWeekDays()
        val today = TrainingState.day(now).timeInMillis
        val day = TrainingState.day(now).apply { set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
        return (0 until 7).map {
            val date = day.time
            val dayState = when {
                state.finished.any { TrainingState.sameDay(it.date, date) } -> COMPLETED
                day.get(Calendar.DAY_OF_WEEK) !in planned -> "nothing"
                day.timeInMillis < today -> "missed"
                else -> TrainingState.PLANNED
            }
            day.add(Calendar.DAY_OF_YEAR, 1)
            mapOf("date" to date, "state" to dayState)
        }
    }

    /** The kind of program the user chose last, else gym when they answered the profiling chat's place with it. */
    private fun programType(user: UserState, state: TrainingState): String = state.currentType
        ?: if (ChatFeature.state(user, ChatFeature.PROFILING).answers["place"]?.variantId == "gym") TrainingCatalog.GYM
        else TrainingCatalog.HOME

    /**
     * A training done today is shown as completed; otherwise the next one of the current program
     * (in a gym program the one done least lately), available unless today is not among the
     * planned days.
     */
    private fun nextTraining(server: StubServer, user: UserState, state: TrainingState, type: String, now: Date): Map<String, Any?> {
        val catalog = server.trainings
        val program = state.currentProgram(catalog, type) ?: throw HttpError(404)
        if (type == TrainingCatalog.GYM) {
            val gym = GymFeature.state(user)
            val doneToday = program.trainings.firstOrNull { id -> gym.progress[id]?.end?.let { TrainingState.sameDay(it, now) } == true }
            val id = doneToday ?: program.trainings.minBy { gym.progress[it]?.end?.time ?: 0L }
            return GymFeature.summary(server, id) + mapOf(
                "work_out_day_id" to id,
                "state" to trainingState(state, doneToday != null, now),
                "program" to mapOf("type" to program.type, "color" to program.color, "program_name" to program.programName)
            )
        }
        val doneToday = state.finished.lastOrNull { TrainingState.sameDay(it.date, now) }
        val training = catalog.training(
            doneToday?.workOutDayId ?: program.trainings[state.completedIn(program) % program.trainings.size]
        )
        val trainingProgram = catalog.programOf(training.id) ?: program
        return mapOf(
            "work_out_day_id" to training.id,
            "title" to training.title,
            "image_url" to catalog.url(training.image),
            "duration" to catalog.durationSeconds(training),
            "state" to trainingState(state, doneToday != null, now),
            "difficulty" to training.difficulty,
            "program" to mapOf(
                "type" to trainingProgram.type,
                "color" to trainingProgram.color,
                "program_name" to trainingProgram.programName
            )
        )
    }

    private fun trainingState(state: TrainingState, doneToday: Boolean, now: Date): String {
        val planned = state.plannedWeekDays()
        return when {
            doneToday -> COMPLETED
            planned.isNotEmpty() && TrainingState.day(now).get(Calendar.DAY_OF_WEEK) !in planned -> REST
            else -> ACTIVE
        }
    }

    /** The next planned day from today on, at its planned time. */
    private fun reminder(state: TrainingState, now: Date): Map<String, Any>? {
        val days = state.planning.filter { it.state == TrainingState.PLANNED }
        val day = TrainingState.day(now)
        repeat(7) {
            days.firstOrNull { TrainingState.day(it.time).get(Calendar.DAY_OF_WEEK) == day.get(Calendar.DAY_OF_WEEK) }?.let { planned ->
                val time = Calendar.getInstance().apply { time = planned.time }
                val at = (day.clone() as Calendar).apply {
                    set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, time.get(Calendar.MINUTE))
                }
                return mapOf("state" to TrainingState.PLANNED, "time" to at.time, "notify" to planned.notify)
            }
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return null
    }

    private fun progressItem(
        program: TrainingCatalog.CatalogProgram,
        state: TrainingState,
        catalog: TrainingCatalog,
        currentType: String
    ): Map<String, Any> {
        val completed = state.completedIn(program)
        return mapOf(
            "program_name" to program.programName,
            "total_trainings" to program.trainings.size,
            "completed_trainings" to completed,
            "is_endless" to program.isEndless,
            "color" to program.color,
            "was_completed" to (!program.isEndless && completed >= program.trainings.size),
            "is_current" to (state.currentProgram(catalog, currentType)?.id == program.id),
            "is_main_line_program" to program.isMainLine
        )
    }
}
