/*
 * A reminder's state, its time as a Date, and whether to notify.
 */
package com.welvivex.history.api.model

import java.util.Date

data class Reminder(
        val state: StateModel,
        val time: Date,
        val notify: Boolean
)
