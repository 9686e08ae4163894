/*
 * One marathon content item: its display text, read, done, disabled and completable flags, an
 * optional URL and optional training, and its kind.
 */
package com.welvivex.marathon.api.models

data class MarathonContentModel(
    val contentId: String,
    val title: String,
    val image: String,
    val subtitle: String?,
    val disabledDescription: String?,
    val contentUrl: String?,
    val isRead: Boolean,
    val isDone: Boolean,
    val isDisabled: Boolean,
    val isCompletable: Boolean,
    val training: MarathonContentItemTraining?,
    val type: MarathonContentItemType
)
