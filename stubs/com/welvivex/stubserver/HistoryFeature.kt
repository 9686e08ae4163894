/*
 * Part of the stand-in backend (see StubServer): the user's training calendar and the history of
 * the trainings they finished, in weeks, newest first, a few weeks a page.
 */
package com.welvivex.stubserver

import java.util.Calendar
import java.util.concurrent.TimeUnit

object HistoryFeature : StubServer.Feature {

    private const val WEEKS_PER_PAGE = 4
    private const val DEFAULT_HOUR = 18

    private class PlanningBody(val days: List<TrainingState.PlanningDay>?)

    override fun register(server: StubServer) {
        val catalog = server.trainings

        server.route("GET", "training/planning") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            Reply.json(mapOf("days" to week(state, java.util.Date())))
        }

        server.route("POST", "training/planning") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            state.planning = call.body(PlanningBody::class.java).days ?: throw HttpError(400)
            Reply.ok()
        }

        server.route("GET", "training/history") { call ->
            val state = call.user.part(TrainingState.KEY) { TrainingState() }
            val page = call.query["page"]?.toIntOrNull() ?: 0
            val weeks = state.finished.reversed().groupBy { weekStart(it) }.toList()
            val pageWeeks = weeks.drop(page * WEEKS_PER_PAGE).take(WEEKS_PER_PAGE)
            Reply.json(
                mapOf(
                    "highlights" to listOf(
                        mapOf("title" to "Trainings", "value" to state.finished.size.toString()),
                        mapOf(
                            "title" to "Minutes",
                            "value" to TimeUnit.MILLISECONDS.toMinutes(state.finished.sumOf { it.duration }).toString()
                        )
                    ),
                    "weeks" to pageWeeks.map { (start, trainings) ->
                        val end = Calendar.getInstance().apply { timeInMillis = start; add(Calendar.DAY_OF_YEAR, 6) }
                        mapOf(
                            "start_date" to java.util.Date(start),
                            "end_date" to end.time,
                            "trainings" to trainings.map { historyTraining(catalog, it) }
                        )
                    },
                    "next" to if (weeks.size > (page + 1) * WEEKS_PER_PAGE) mapOf("page" to "${page + 1}") else null,
                    "history_is_empty" to state.finished.isEmpty()
                )
            )
        }
    }

    /**
     * Monday to Sunday of this week, each at the time the user planned for that week day (else
     * [DEFAULT_HOUR]): completed when a training was done that day, the planned days still to come
     * planned and the past ones missed, the others nothing.
     */
    private fun week(state: TrainingState, now: java.util.Date): List<Map<String, Any>> {
        val today = TrainingState.day(now).timeInMillis
        val day = TrainingState.day(now).apply { set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
        return (0 until 7).map {
            val saved = state.planning.lastOrNull {
                TrainingState.day(it.time).get(Calendar.DAY_OF_WEEK) == day.get(Calendar.DAY_OF_WEEK)
            }
            val time = Calendar.getInstance().apply { time = saved?.time ?: day.time }
            val at = (day.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, if (saved != null) time.get(Calendar.HOUR_OF_DAY) else DEFAULT_HOUR)
                set(Calendar.MINUTE, if (saved != null) time.get(Calendar.MINUTE) else 0)
            }
            val dayState = when {
                state.finished.any { TrainingState.sameDay(it.date, at.time) } -> "completed"
                saved?.state != TrainingState.PLANNED && saved?.state != "missed" -> "nothing"
                day.timeInMillis < today -> "missed"
                else -> TrainingState.PLANNED
            }
            day.add(Calendar.DAY_OF_YEAR, 1)
            mapOf("time" to at.time, "state" to dayState, "notify" to (saved?.notify ?: false))
        }
    }

    private fun weekStart(training: TrainingState.FinishedTraining): Long =
        TrainingState.day(training.date).apply { set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }.timeInMillis

    /** A finished training as the history and the plan list it; duration in seconds. */
    fun historyTraining(catalog: TrainingCatalog, finished: TrainingState.FinishedTraining): Map<String, Any?> {
        val training = catalog.training(finished.workOutDayId)
        val program = catalog.programOf(training.id)
        return mapOf(
            "work_out_day_id" to training.id,
            "title" to training.title,
            "duration" to TimeUnit.MILLISECONDS.toSeconds(finished.duration),
            "date" to finished.date,
            "score" to finished.physicalScore,
            "difficulty" to training.difficulty,
            "highlight" to mapOf("title" to "Difficulty", "value" to finished.physicalScore.toString(), "type" to "difficulty"),
            "exercise_count" to catalog.taskCount(training),
            "program" to mapOf(
                "type" to (program?.type ?: TrainingCatalog.HOME),
                "color" to program?.color,
                "program_name" to program?.programName
            ),
            "type" to TrainingCatalog.HOME
        )
    }
}
