/*
 * Plain data holder for a marathon's id, title, optional image, dates and content id.
 */
package com.welvivex.marathon.api.models

import java.util.Date

data class MarathonPassedModel(
    val marathonId: String,
    val image: String?,
    val title: String,
    val startDate: Date?,
    val endDate: Date?,
    val contentId: String?
)
