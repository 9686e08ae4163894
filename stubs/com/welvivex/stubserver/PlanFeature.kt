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
            Reply.json(
                mapOf(
                    "days" to week(state, now),
                    "next_training" to nextTraining(catalog, state, now),
                    "passed_training" to last?.let { HistoryFeature.historyTraining(catalog, it) },
                    "reminder" to reminder(state, now),
                    "progress_line" to mapOf(
                        "progress" to catalog.programs.filter { it.type == TrainingCatalog.HOME }.map { program ->
                            progressItem(program, state, catalog)
                        }
                    )
                )
            )
        }

        server.route("GET", "training/programs") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            fun items(type: String) = catalog.programs.filter { it.type == type }.map { program ->
                progressItem(program, state, catalog) + mapOf(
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

    /**
     * A training done today is shown as completed; otherwise the next one of the current program,
     * available unless today is not among the planned days.
     */
    private fun nextTraining(catalog: TrainingCatalog, state: TrainingState, now: Date): Map<String, Any?> {
        val doneToday = state.finished.lastOrNull { TrainingState.sameDay(it.date, now) }
        val program = state.currentProgram(catalog, TrainingCatalog.HOME) ?: throw HttpError(404)
        val training = catalog.training(
            doneToday?.workOutDayId ?: program.trainings[state.completedIn(program) % program.trainings.size]
        )
        val planned = state.plannedWeekDays()
        val trainingState = when {
            doneToday != null -> COMPLETED
            planned.isNotEmpty() && TrainingState.day(now).get(Calendar.DAY_OF_WEEK) !in planned -> REST
            else -> ACTIVE
        }
        val trainingProgram = catalog.programOf(training.id) ?: program
        return mapOf(
            "work_out_day_id" to training.id,
            "title" to training.title,
            "image_url" to catalog.url(training.image),
            "duration" to catalog.durationSeconds(training),
            "state" to trainingState,
            "difficulty" to training.difficulty,
            "program" to mapOf(
                "type" to trainingProgram.type,
                "color" to trainingProgram.color,
                "program_name" to trainingProgram.programName
            )
        )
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
        catalog: TrainingCatalog
    ): Map<String, Any> {
        val completed = state.completedIn(program)
        return mapOf(
            "program_name" to program.programName,
            "total_trainings" to program.trainings.size,
            "completed_trainings" to completed,
            "is_endless" to program.isEndless,
            "color" to program.color,
            "was_completed" to (!program.isEndless && completed >= program.trainings.size),
            "is_current" to (state.currentProgram(catalog, program.type)?.id == program.id),
            "is_main_line_program" to program.isMainLine
        )
    }
}
