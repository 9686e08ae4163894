package com.welvivex.stories.api.model

/**
 * What a slide does: an ordinary story slide, a slide with a deeplink button, or a slide that
 * opens content modally.
 */
enum class StorySlideTypeModel {
    STORY,
    DEEPLINK,
    MODAL_CONTENT
}
