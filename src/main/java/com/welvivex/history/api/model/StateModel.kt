/*
 * Four day statuses used by DayModel and Reminder: completed, nothing, planned and missed.
 */
package com.welvivex.history.api.model

enum class StateModel {
    COMPLETED,
    NOTHING,
    PLANNED,
    MISSED
}
