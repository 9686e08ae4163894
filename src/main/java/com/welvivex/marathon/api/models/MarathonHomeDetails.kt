/*
 * Groups a title with a list of MarathonModel entries, both required.
 */
package com.welvivex.marathon.api.models

data class MarathonHomeDetails(
    val title: String,
    val marathons: List<MarathonModel>
)
