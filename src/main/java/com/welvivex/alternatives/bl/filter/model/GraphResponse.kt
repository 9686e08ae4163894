/*
 * Gson response whose settings list FilterMapper turns into ingredient filters; graph is not read
 * there.
 */
package com.welvivex.alternatives.bl.filter.model

import com.google.gson.annotations.SerializedName

data class GraphResponse(
    @SerializedName("settings")
    val settings: List<Setting>,
    @SerializedName("graph")
    val graph: Graph,
)
