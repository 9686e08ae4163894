/*
 * Holds one prize entry as a title paired with its description.
 */
package com.welvivex.marathon.api.models

data class MarathonPrizeModel(
    val title: String,
    val description: String
)
