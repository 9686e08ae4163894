/*
 * Gson maps the marathons list response into this class: an optional "new marathon soon" title and
 * subtitle, lists of current and passed marathons, and an optional events list.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class MarathonsResponse(
    @SerializedName("new_marathon_soon_title")
    val newMarathonSoonTitle: String?,
    @SerializedName("new_marathon_soon_subtitle")
    val newMarathonSoonSubtitle: String?,
    @SerializedName("marathons")
    val marathons: List<MarathonResponse>,
    @SerializedName("passed")
    val passed: List<MarathonPassedResponse>,
    @SerializedName("events")
    val events: List<MarathonEventsResponse>?
)
