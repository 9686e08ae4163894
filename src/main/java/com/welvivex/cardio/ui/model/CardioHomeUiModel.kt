/*
 * Immutable snapshot of a cardio's title, start and finish times, and progress.
 */
package com.welvivex.cardio.ui.model

data class CardioHomeUiModel(val title: String, val finishedTime: Long, val startedTime: Long, val progress: Int)
