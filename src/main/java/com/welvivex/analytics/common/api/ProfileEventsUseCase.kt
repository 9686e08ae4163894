/*
 * Turns one chat answer into profile analytics: trackProfileSettingsChangeEvent may set a user
 * property and may send an event, both through the two abstract members.
 */
package com.welvivex.analytics.common.api

import com.welvivex.analytics.common.api.model.AnalyticsChatModel

interface ProfileEventsUseCase {
    fun trackProfileEvent(eventName: String, properties: Map<String, String>? = null)
    fun trackProfileUserProperty(propertyName: String, propertyValue: String)

    fun trackProfileSettingsChangeEvent(
        analyticsChatModel: AnalyticsChatModel
    ) {
        // The user property is set only when both its name and the answer are non-empty, while the
        // event below checks only the answer.
        if (!analyticsChatModel.userPropertyName.isNullOrEmpty() &&
            !analyticsChatModel.userAnswerText.isNullOrEmpty()
        )
            trackProfileUserProperty(
                analyticsChatModel.userPropertyName,
                analyticsChatModel.userAnswerText
            )
        if (!analyticsChatModel.userAnswerText.isNullOrEmpty())
            // The event name joins the scenario and event names with an underscore; with no
            // eventPropertyName, the properties passed are null.
            trackProfileEvent(
                analyticsChatModel.scenarioName + "_" + analyticsChatModel.eventName,
                analyticsChatModel.eventPropertyName?.let {
                    mapOf(it to analyticsChatModel.userAnswerText)
                }
            )
    }
}
