/*
 * Interface for chat analytics. Implementers supply an event sender and a user-property setter,
 * and the default methods build event names and property maps on top of them. Answer tracking may
 * set a user property before it sends its event.
 */
package com.welvivex.analytics.common.api

import com.welvivex.analytics.common.api.model.AnalyticsChatModel

interface WelvivexChatEventsUseCase {

    fun trackWelvivexChatEvent(eventName: String, properties: Map<String, String>? = null)
    fun trackWelvivexChatUserProperty(propertyName: String, propertyValue: String)

    fun trackOpenWelvivexChatEvent() {
        trackWelvivexChatEvent("welvivex_chat_open")
    }

    fun trackCloseWelvivexChatEvent() {
        trackWelvivexChatEvent("welvivex_chat_close")
    }

    /**
     * Each optional part needs both its name and userAnswerText to be non-null, or it is skipped.
     * The event itself is still sent, with null properties if needed. For example, scenario
     * onboarding and event answer give onboarding_answer.
     */
    fun trackWelvivexChatAnswerEvent(analyticsChatModel: AnalyticsChatModel) {
        analyticsChatModel.userPropertyName?.let { userPropertyName ->
            analyticsChatModel.userAnswerText?.let { answerText ->
                trackWelvivexChatUserProperty(userPropertyName, answerText)
            }
        }
        // Event name is prefixed with the chat scenario
        trackWelvivexChatEvent(
            eventName = analyticsChatModel.scenarioName + "_" + analyticsChatModel.eventName,
            properties = analyticsChatModel.eventPropertyName?.let { eventPropertyName ->
                analyticsChatModel.userAnswerText?.let { answerText ->
                    mapOf(eventPropertyName to answerText)
                }
            }
        )
    }
}
