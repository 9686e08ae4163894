/*
 * Gson model holding "positive" and "negative" nested maps from string keys to boolean flags.
 */
package com.welvivex.alternatives.bl.filter.model

import com.google.gson.annotations.SerializedName

data class Graph(
    @SerializedName("positive")
    val positive: Map<String, Map<String, Boolean>>,
    @SerializedName("negative")
    val negative: Map<String, Map<String, Boolean>>,
)
