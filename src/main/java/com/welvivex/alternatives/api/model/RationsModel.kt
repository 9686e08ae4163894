/*
 * Groups a timestamp, per-meal ration details and the overall progress, which may be null.
 */
package com.welvivex.alternatives.api.model

data class RationsModel(
    val timestamp: Long,
    val details: List<RationDetailsModel>,
    val progress: RationProgressModel?,
)
