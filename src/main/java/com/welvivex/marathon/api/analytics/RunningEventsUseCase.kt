/*
 * Running analytics taking plain numbers rather than event objects: goal, distance, steps, elapsed
 * time and history record count.
 */
package com.welvivex.marathon.api.analytics

interface RunningEventsUseCase {
    fun trackMarathonRunOpen(goalInM: Int, healthAccess: Boolean)
    fun trackMarathonRunStart()
    fun trackMarathonRunFinish(distanceInM: Int, stepsCount: Int, timeInSec: Long)
    fun trackMarathonRunHistoryOpen(recordsCount: Int)
    fun trackMarathonRunStoriesShare(distanceInM: Int, timeInSec: Long)
}
