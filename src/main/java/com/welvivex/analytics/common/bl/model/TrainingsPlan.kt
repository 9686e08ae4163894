/*
 * Holds current training IDs, titles and complexity. Gson serializes each field under its
 * snake_case name, for example ids as current_trainings_ids.
 */
package com.welvivex.analytics.common.bl.model

import com.google.gson.annotations.SerializedName

data class TrainingsPlan(
    @SerializedName("current_trainings_ids") val ids: List<String>,
    @SerializedName("current_trainings_titles") val titles: List<String>,
    @SerializedName("complexity") val complexity: List<String>
)
