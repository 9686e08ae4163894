/*
 * Holds one history result; pagingParams is nullable, and emptiness is carried by a separate flag.
 */
package com.welvivex.history.api.model

data class HistoryDetailsModel(
    val pagingParams: Map<String, String>?,
    val highlights: List<HistoryHighlightModel>,
    val trainingDetails: List<HistoryTrainingModel>,
    val historyIsEmpty: Boolean
)
