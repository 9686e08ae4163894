package com.welvivex.marathon.bl.model

/**
 * Start time (UTC millis) of the run in progress, by marathon id; stored as JSON in preferences.
 */
data class MarathonStartRunningHistoryCache(
    val data: Map<String, Long>
)
