/*
 * Pairs one java.util.Date with the StateModel status for that day.
 */
package com.welvivex.history.api.model

import java.util.Date

data class DayModel(
    val state: StateModel,
    val date: Date
)
