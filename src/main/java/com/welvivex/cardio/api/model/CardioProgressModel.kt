/*
 * Holds one session's start time, duration, type, and optional distance and step count.
 */
package com.welvivex.cardio.api.model

data class CardioProgressModel(
    val id: String,
    val startTime: Long,
    val distance: Float?,
    val stepsCount: Int?,
    val duration: Long,
    val type: CardioType
)
