/*
 * States a calendar day can show; clicks move between NOTHING and the others.
 */
package com.welvivex.base.presentation.calendar.model

enum class CalendarPlaningState {
    COMPLETED,
    NOTHING,
    PLANNED,
    MISSED;
}
