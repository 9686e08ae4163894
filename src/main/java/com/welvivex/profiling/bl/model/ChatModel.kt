/*
 * Holds the before and after message lists, optional analytics and a finish flag.
 */
package com.welvivex.profiling.bl.model

data class ChatModel(
    val before: ArrayList<Message>,
    val after: ArrayList<Message>,
    val analytics: ChatAnalyticsModel?,
    var isFinish: Boolean
) {
    companion object {
        /**
         * Starts with empty lists, no analytics and not finished.
         */
        fun initialize() = ChatModel(ArrayList(), ArrayList(), null, false)
    }
}
