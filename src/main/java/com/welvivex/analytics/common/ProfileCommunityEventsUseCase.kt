/*
 * Builds profile community analytics events. Each default method fixes an event name and its
 * string properties, then hands them to trackProfileCommunityEvent, the only member an implementer
 * must supply.
 */
package com.welvivex.analytics.common

interface ProfileCommunityEventsUseCase {
    fun trackProfileCommunityOpen(source: String) {
        trackProfileCommunityEvent(
            eventName = "profile_community_open",
            mapOf("screen_source" to source)
        )
    }

    /**
     * Reports the generic paywall_show event, tagged as coming from the community screen by a
     * fixed screen_source.
     */
    fun trackProfileCommunityPaywallShow() {
        trackProfileCommunityEvent(
            eventName = "paywall_show",
            mapOf("screen_source" to "community")
        )
    }

    fun trackProfileCommunityChatOpen(
        chatTitle: String, chatLink: String
    ) {
        trackProfileCommunityEvent(
            eventName = "profile_community_chat_open",
            mapOf(
                "chat_title" to chatTitle,
                "chat_link" to chatLink,
            )
        )
    }

    fun trackProfileCommunityEvent(
        eventName: String,
        properties: Map<String, String>? = null,
    )
}
