/*
 * Part of the stand-in backend (see StubServer): what one user did with the trainings, kept by the
 * training, history and plan parts alike.
 */
package com.welvivex.stubserver

import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TrainingState {

    /** The trainings the user finished, oldest first; duration in milliseconds. */
    class FinishedTraining(
        val workOutDayId: String,
        val date: Date,
        val duration: Long,
        @Volatile var physicalScore: Int,
        @Volatile var emotionalScore: Int
    )

    /** A day of the user's training calendar, as the app sends it. */
    class PlanningDay(val time: Date, val state: String, val notify: Boolean)

    val finished = CopyOnWriteArrayList<FinishedTraining>()

    @Volatile
    var planning: List<PlanningDay> = emptyList()

    /** The program the user follows, by kind (home or gym), when chosen. */
    val currentPrograms = ConcurrentHashMap<String, String>()

    /** The kind of program the user follows (home or gym) once they chose a program, else null. */
    @Volatile
    var currentType: String? = null

    /** Week days (Calendar.DAY_OF_WEEK) the user plans to train on. */
    fun plannedWeekDays(): Set<Int> =
        planning.filter { it.state == PLANNED }.map { day(it.time).get(Calendar.DAY_OF_WEEK) }.toSet()

    fun completedIn(program: TrainingCatalog.CatalogProgram): Int =
        finished.count { it.workOutDayId in program.trainings }

    /** The chosen program of the kind, else the first main-line one. */
    fun currentProgram(catalog: TrainingCatalog, type: String): TrainingCatalog.CatalogProgram? =
        catalog.programs.firstOrNull { it.id == currentPrograms[type] }
            ?: catalog.programs.firstOrNull { it.type == type && it.isMainLine }

    companion object {
        const val KEY = "training"
        const val PLANNED = "planned"

        /** A calendar at the start of the given moment's day, weeks starting on Monday. */
        fun day(date: Date): Calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        fun sameDay(first: Date, second: Date): Boolean = day(first).timeInMillis == day(second).timeInMillis
    }
}
