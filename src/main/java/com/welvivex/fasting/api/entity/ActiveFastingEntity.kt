/*
 * Immutable data class linking a fasting scheme to a required time and nullable start and finish
 * dates.
 */
package com.welvivex.fasting.api.entity

import java.util.Date

data class ActiveFastingEntity(
    val userFastingId: String,
    val fastingScheme: FastingSchemeEntity,
    val time: Date,
    val startDate: Date?,
    val finishDate: Date?
)
