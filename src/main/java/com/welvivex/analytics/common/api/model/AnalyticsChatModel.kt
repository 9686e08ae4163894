/*
 * Chat analytics record: scenario and event names are required, the other three fields are
 * nullable.
 */
package com.welvivex.analytics.common.api.model

data class AnalyticsChatModel(
    val userPropertyName: String?,
    val eventPropertyName: String?,
    val userAnswerText: String?,
    val scenarioName: String,
    val eventName: String
)
