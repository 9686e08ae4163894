package com.welvivex.profiling.bl.mapper

import com.welvivex.analytics.common.api.model.AnalyticsChatModel
import com.welvivex.profiling.bl.model.ChatAnalyticsModel
import javax.inject.Inject

class ChatAnalyticMapper @Inject constructor() {

    /**
     * The step's analytics names with the user's answer to it; a final step is reported without
     * an answer.
     */
    fun getAnalyticsChatModel(analytics: ChatAnalyticsModel, userAnswerText: String? = null) = AnalyticsChatModel(
        userPropertyName = analytics.userPropertyName,
        eventPropertyName = analytics.eventPropertyName,
        userAnswerText = userAnswerText,
        scenarioName = analytics.scenarioName,
        eventName = analytics.eventName
    )
}
