/*
 * Property keys for a community chat's title and its link.
 */
package com.welvivex.analytics.common.api.constants

object ProfileCommunityProperty {
    const val CHAT_TITLE = "chat_title"
    const val CHAT_LINK = "chat_link"
}
