/*
 * Holds a story's id, cover image, read flag, optional analytics event name and its slides.
 */
package com.welvivex.stories.api.model

data class StoryModel(
    val id: String,
    val analyticsEventName: String?,
    val image: String,
    val isRead: Boolean,
    val slides: List<StorySlideModel>,
)
