package com.welvivex.analytics.common.api.constants

/**
 * Both values share the welvivex_chat_ prefix; only open and close differ.
 */
object WelvivexChat {
    const val WELVIVEX_CHAT_OPEN = "welvivex_chat_open"
    const val WELVIVEX_CHAT_CLOSE = "welvivex_chat_close"
}
