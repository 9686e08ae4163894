/*
 * Declares one operation, with no arguments and no result, that clears planning notifications.
 */
package com.welvivex.history.api

interface PlanningClearNotificationsUseCase {
    fun clear()
}
