/*
 * Input for one calendar day; days without onPlanned ignore clicks.
 */
package com.welvivex.base.presentation.calendar.model

data class CalendarUiModel(
    val title: String,
    val currentDay: Boolean,
    val state: CalendarPlaningState,
    val onPlanned: ((CalendarPlaningState) -> Unit)? = null
)
