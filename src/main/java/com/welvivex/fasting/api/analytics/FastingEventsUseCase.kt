/*
 * Declares the analytics events that the fasting screens report, with one method per event and its
 * properties as arguments. Nearly every property is a String, so callers format times, hours and
 * rhythms before calling. Only fullFinish and empty are Booleans. The companion holds fixed string
 * values for callers to share, though no parameter type restricts input to them.
 */
package com.welvivex.fasting.api.analytics

interface FastingEventsUseCase {
    fun trackFasting2ScreenOpen(
        source: String,
        currentState: String,
        currentFastHour: String,
        currentEatHour: String
    )

    fun trackFasting2FastStarted(
        option: String,
        startTime: String,
        endTime: String,
        rhythm: String
    )

    fun trackFasting2FastEnded(
        startTime: String,
        endTime: String,
        fullFinish: Boolean,
        hoursFasted: String
    )

    fun trackFasting2StartedEating(rhythm: String)

    fun trackFasting2FinishedEating(
        rhythm: String,
        hoursEated: String
    )

    fun trackFasting2FastingEndedExit()

    fun trackFasting2RhythmsOpen(currentRhythm: String)

    fun trackFasting2RhythmsDetailsOpen(
        currentRhythm: String,
        selectedRhythm: String
    )

    fun trackFasting2RhythmsSelected(
        currentRhythm: String,
        selectedRhythm: String
    )

    /**
     * Empty history is reported as a Boolean flag, not as one of the companion strings.
     */
    fun trackFasting2HistoryOpen(empty: Boolean)

    fun trackFasting2HistorySelected(
        startDate: String,
        startTime: String,
        endTime: String,
        hoursFasted: String,
        hoursEated: String
    )

    /**
     * Each changed quantity comes as an old and new pair (start, end, rhythm, duration), plus
     * whatDragged for what was moved.
     */
    fun trackFasting2ChangedTime(
        oldStartTime: String,
        newStartTime: String,
        oldEndTime: String,
        newEndTime: String,
        whatDragged: String,
        oldRhythm: String,
        newRhythm: String,
        oldDuration: String,
        newDuration: String
    )

    fun trackFasting2CancelledPlanning(
        rhythm: String,
        startTime: String
    )
    fun trackFasting2SharedStories(
        source: String,
        rhythm: String
    )

    fun trackFasting2StoriesOpen(stories: String)
    fun trackFasting2TappedMessages(currentState: String, currentFastHour: String, currentEatHour: String)

    /**
     * These are constant values for the String properties above. The compiler does not check that
     * callers use them, since every such parameter is typed as a plain String.
     */
    companion object {
        const val PROPERTY_VALUE_NOT_STARTED = "not_started"
        const val PROPERTY_VALUE_FASTING = "fasting"
        const val PROPERTY_VALUE_EATING = "eating"
        const val PROPERTY_VALUE_HOME = "home"
        const val PROPERTY_VALUE_END = "end"
        const val PROPERTY_VALUE_FROM_HISTORY = "from_history"
        const val PROPERTY_VALUE_CIRCLE = "circle"
        const val PROPERTY_VALUE_PLANNED = "planned"
        const val PROPERTY_VALUE_NOW = "now"
        const val PROPERTY_VALUE_BOTTOM_ABOUT = "bottom_about"
        const val PROPERTY_VALUE_FASTING_END = "fasting_end"
        const val PROPERTY_VALUE_EATING_END = "eating_end"
        const val PROPERTY_VALUE_TOP_TUTORIAL = "top_tutorial"
        const val PROPERTY_VALUE_START = "start"
        const val PROPERTY_VALUE_DIET = "diet"
    }
}
