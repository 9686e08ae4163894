package com.welvivex.fasting.bl.db.model

/**
 * fastingMinutes is a duration in minutes, not a timestamp like those in the active fasting model.
 */
data class RhythmScheme(
        val id: String,
        val isCustom: Boolean,
        val title: String,
        val description: String,
        val analyticsName: String,
        val fastingMinutes: Long,
        val color: Int
)
