/*
 * Describes one marathon event by a required id, with every other value optional.
 */
package com.welvivex.marathon.api.models

import java.util.Date

data class MarathonEventModel(
    val id: String,
    val image: String?,
    val title: String?,
    val startDate: Date?,
    val endDate: Date?,
    val contentId: String?,
    val url: String?
)
