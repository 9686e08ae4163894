/*
 * Turns each fasting-screen user action into a named analytics event with a flat map of
 * parameters, and hands it to trackEvent, which is inherited from BaseAnalyticsInteractor. That
 * base class receives the AnalyticsRepository injected here. Callers reach this class through the
 * FastingEventsUseCase interface. The methods hold no state, are independent and can be called in
 * any order. Nearly all values arrive already formatted as Strings, so formatting times, hours and
 * rhythms is the caller's job; only full_finish and empty are sent as Booleans.
 */
package com.welvivex.fasting.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.fasting.api.analytics.FastingEventsUseCase

import javax.inject.Inject

/**
 * Internal, so other modules depend only on FastingEventsUseCase; the repository is not kept here
 * but passed straight to the base class.
 */
internal class FastingEventInteractor @Inject constructor(
        analyticsRepository: AnalyticsRepository
) : BaseAnalyticsInteractor(analyticsRepository), FastingEventsUseCase {
    override fun trackFasting2ScreenOpen(
            source: String,
            currentState: String,
            currentFastHour: String,
            currentEatHour: String
    ) {
        // Event names and parameter keys are plain snake_case literals, and nothing in this code
        // checks them, so changing one here changes what is sent.
        trackEvent("fasting2_screen_open", mapOf(
                "source" to source,
                "current_state" to currentState,
                "current_fast_hour" to currentFastHour,
                "current_eat_hour" to currentEatHour
        ))
    }

    override fun trackFasting2StoriesOpen(stories: String) {
        trackEvent("fasting2_stories_open", mapOf(
                "stories" to stories
        ))
    }

    override fun trackFasting2ChangedTime(
            oldStartTime: String,
            newStartTime: String,
            oldEndTime: String,
            newEndTime: String,
            whatDragged: String,
            oldRhythm: String,
            newRhythm: String,
            oldDuration: String,
            newDuration: String
    ) {
        // Old and new values travel in one event so the whole edit is recorded together;
        // what_dragged is the caller's label passed through unchanged.
        trackEvent("fasting2_changed_time", mapOf(
                "old_start_time" to oldStartTime,
                "new_start_time" to newStartTime,
                "old_end_time" to oldEndTime,
                "new_end_time" to newEndTime,
                "what_dragged" to whatDragged,
                "old_rhythm" to oldRhythm,
                "new_rhythm" to newRhythm,
                "old_duration" to oldDuration,
                "new_duration" to newDuration
        ))
    }

    override fun trackFasting2FastStarted(
            option: String,
            startTime: String,
            endTime: String,
            rhythm: String
    ) {
        // Values pass through without validation, so an empty start_time or rhythm is sent exactly
        // as given.
        trackEvent("fasting2_fast_started", mapOf(
                "option" to option,
                "start_time" to startTime,
                "end_time" to endTime,
                "rhythm" to rhythm
        ))
    }

    override fun trackFasting2FastEnded(
            startTime: String,
            endTime: String,
            fullFinish: Boolean,
            hoursFasted: String
    ) {
        // full_finish is a Boolean while the other values are Strings, so this map mixes value
        // types.
        trackEvent("fasting2_fast_ended", mapOf(
                "start_time" to startTime,
                "end_time" to endTime,
                "full_finish" to fullFinish,
                "hours_fasted" to hoursFasted
        ))
    }

    override fun trackFasting2SharedStories(
            source: String,
            rhythm: String
    ) {
        trackEvent("fasting2_shared_stories", mapOf(
                "source" to source,
                "rhythm" to rhythm
        ))
    }

    override fun trackFasting2FastingEndedExit() {
        // This event carries only its name, so an empty map is passed.
        trackEvent("fasting2_fasting_ended_exit", mapOf())
    }

    override fun trackFasting2StartedEating(rhythm: String) {
        trackEvent("fasting2_started_eating", mapOf(
                "rhythm" to rhythm
        ))
    }

    override fun trackFasting2FinishedEating(
            rhythm: String,
            hoursEated: String
    ) {
        // The key hours_eated is also used by fasting2_history_selected, so both events report
        // eating hours under the same name.
        trackEvent("fasting2_finished_eating", mapOf(
                "rhythm" to rhythm,
                "hours_eated" to hoursEated
        ))
    }

    override fun trackFasting2CancelledPlanning(
            rhythm: String,
            startTime: String
    ) {
        // Sends the rhythm and start time of the cancelled plan only; no end time is recorded for
        // a cancellation.
        trackEvent("fasting2_cancelled_planning", mapOf(
                "rhythm" to rhythm,
                "start_time" to startTime
        ))
    }

    override fun trackFasting2RhythmsOpen(currentRhythm: String) {
        trackEvent("fasting2_rhythms_open", mapOf(
                "current_rhythm" to currentRhythm
        ))
    }

    override fun trackFasting2RhythmsDetailsOpen(
            currentRhythm: String,
            selectedRhythm: String
    ) {
        trackEvent("fasting2_rhythms_details_open", mapOf(
                "current_rhythm" to currentRhythm,
                "selected_rhythm" to selectedRhythm
        ))
    }

    override fun trackFasting2RhythmsSelected(
            currentRhythm: String,
            selectedRhythm: String
    ) {
        // Uses the same two keys as fasting2_rhythms_details_open; only the event name tells
        // viewing a rhythm apart from choosing it.
        trackEvent("fasting2_rhythms_selected", mapOf(
                "current_rhythm" to currentRhythm,
                "selected_rhythm" to selectedRhythm
        ))
    }

    override fun trackFasting2HistoryOpen(empty: Boolean) {
        // empty is sent as a Boolean exactly as the caller supplies it.
        trackEvent("fasting2_history_open", mapOf(
                "empty" to empty
        ))
    }

    override fun trackFasting2HistorySelected(
            startDate: String,
            startTime: String,
            endTime: String,
            hoursFasted: String,
            hoursEated: String
    ) {
        // start_date is sent apart from start_time, so the caller provides a fast's start as
        // separate date and time strings.
        trackEvent("fasting2_history_selected", mapOf(
                "start_date" to startDate,
                "start_time" to startTime,
                "end_time" to endTime,
                "hours_fasted" to hoursFasted,
                "hours_eated" to hoursEated
        ))
    }

    override fun trackFasting2TappedMessages(
            currentState: String,
            currentFastHour: String,
            currentEatHour: String
    ) {
        // Shares the state and hour keys of fasting2_screen_open, without source, so both events
        // can be compared on those keys.
        trackEvent("fasting2_tapped_messages", mapOf(
                "current_state" to currentState,
                "current_fast_hour" to currentFastHour,
                "current_eat_hour" to currentEatHour
        ))
    }
}
