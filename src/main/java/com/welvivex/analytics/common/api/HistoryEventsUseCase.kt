/*
 * Builds training history analytics events and passes them to trackHistoryEvent, which
 * implementers provide.
 */
package com.welvivex.analytics.common.api

import com.welvivex.analytics.common.api.model.HistoryOpenEvent

interface HistoryEventsUseCase {

    fun trackOpenHistoryEvent(
        historyOpenEvent: HistoryOpenEvent
    ) {
        // Highlights are flattened into keys numbered from 1. For example, two highlights give
        // highlight_1_text, highlight_1_value, highlight_2_text and highlight_2_value. Because the
        // index is in the key, repeated titles never overwrite each other. With no highlights, an
        // empty map is still sent.
        val map = HashMap<String, String>()
        historyOpenEvent.highlights.forEachIndexed { i, highlight ->
            map.put("highlight_${i + 1}_text", highlight.title)
            map.put("highlight_${i + 1}_value", highlight.value)
        }
        trackHistoryEvent(
            eventName = "training_history",
            map
        )
    }

    fun trackOpenCompletedEvent(
        trainingId: String,
        trainingTitle: String,
        source: String
    ) {
        trackHistoryEvent(
            eventName = "training_open_completed",
            mapOf(
                "training_id" to trainingId,
                "training_title" to trainingTitle,
                "source" to source
            )
        )
    }

    fun trackCompletedShareEvent() {
        trackHistoryEvent(
            eventName = "training_completed_share"

        )
    }

    fun trackHistoryEvent(
        eventName: String,
        properties: Map<String, String>? = null,
    )
}
