/*
 * Event name for opening support chat; its text begins chat_, not support_.
 */
package com.welvivex.analytics.common.api.constants

object Support {
    const val SUPPORT_CHAT_OPEN = "chat_support_open"
}
