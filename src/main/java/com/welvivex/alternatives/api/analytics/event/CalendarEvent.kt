/*
 * Holds the date string of a day change, which Gson writes under the key date.
 */
package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

data class CalendarEvent(
    @SerializedName("date")
    val dateAsString: String,
)
