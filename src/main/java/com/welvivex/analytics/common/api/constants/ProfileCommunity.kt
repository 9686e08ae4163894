/*
 * Event names for opening the profile community screen and one of its chats.
 */
package com.welvivex.analytics.common.api.constants

object ProfileCommunity {
    const val PROFILE_COMMUNITY_OPEN = "profile_community_open"
    const val PROFILE_COMMUNITY_CHAT_OPEN = "profile_community_chat_open"
}
