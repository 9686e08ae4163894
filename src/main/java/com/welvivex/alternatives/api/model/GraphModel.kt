package com.welvivex.alternatives.api.model

/**
 * The settings graph as the server sends it: for each option key, the other keys it turns on
 * (positive) or off (negative).
 */
data class GraphModel(
    val positive: Map<String, Map<String, Boolean>>,
    val negative: Map<String, Map<String, Boolean>>,
)
