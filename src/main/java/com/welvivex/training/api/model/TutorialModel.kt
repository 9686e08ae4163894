/*
 * Describes a tutorial video with title, completion flags, start timestamp and a list of voices.
 */
package com.welvivex.training.api.model

data class TutorialModel(
    val id: String,
    val isDone: Boolean,
    val inProgress: Boolean = false,
    val video: DataModel,
    val title: String,
    val startTimestamp: Long = 0,
    val voices: List<VoiceModel>
)
