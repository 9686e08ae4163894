/*
 * Declares the support-chat event sender for implementers, plus a default that sends a chat-open
 * event tagged with its source screen.
 */
package com.welvivex.analytics.common.api

interface SupportEventUseCase {
    fun trackSupportChatEvent(eventName: String, properties: Map<String, String>? = null)

    fun trackOpenSupportChatEvent(screenSource: String) {
        trackSupportChatEvent(SUPPORT_CHAT_EVENT_OPEN, mapOf(SCREEN_SOURCE to screenSource))
    }

    companion object {
        private const val SUPPORT_CHAT_EVENT_OPEN = "chat_support_open"
        private const val SCREEN_SOURCE = "screen_source"
    }
}
