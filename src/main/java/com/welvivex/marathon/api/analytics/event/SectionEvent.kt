/*
 * Analytics payload for a section, turned into JSON by Gson under the snake_case keys given in
 * each annotation.
 */
package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * The four counts are plain Ints, and nothing here checks how they relate to each other.
 */
data class SectionEvent(
    @SerializedName("title")
    val title: String,
    @SerializedName("marathon_title")
    val marathonTitle: String,
    @SerializedName("completed")
    val completed: Int,
    @SerializedName("total_completable")
    val totalCompletable: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("total_available")
    val totalAvailable: Int
)
