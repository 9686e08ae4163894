/*
 * A marathon article with its link and status flags.
 */
package com.welvivex.marathon.api.models

/**
 * All four status flags are independent Booleans, and no rule here ties them together.
 */
data class MarathonArticle(
    val contentId: String,
    val title: String,
    val contentUrl: String,
    val isRead: Boolean,
    val isDone: Boolean,
    val isDisabled: Boolean,
    val isCompletable: Boolean
)
