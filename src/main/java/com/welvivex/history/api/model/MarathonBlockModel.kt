/*
 * Groups HistoryTrainingModel entries under one title for a marathon block.
 */
package com.welvivex.history.api.model

data class MarathonBlockModel(
    val title: String,
    val marathons: List<HistoryTrainingModel>
)
