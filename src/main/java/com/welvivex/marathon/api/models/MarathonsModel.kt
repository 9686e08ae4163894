package com.welvivex.marathon.api.models

/**
 * The marathon list screen: current marathons, events and passed marathons. The "new marathon
 * soon" texts may be null, and the screen then shows its own.
 */
data class MarathonsModel(
    val newMarathonSoonTitle: String?,
    val newMarathonSoonSubtitle: String?,
    val marathons: List<MarathonModel>,
    val passed: List<MarathonPassedModel>,
    val events: List<MarathonEventModel>
)
