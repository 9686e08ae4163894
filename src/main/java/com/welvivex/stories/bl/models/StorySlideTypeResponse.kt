/*
 * Gson turns a slide's slide_type string into one of these three constants.
 */
package com.welvivex.stories.bl.models

import com.google.gson.annotations.SerializedName

enum class StorySlideTypeResponse {
    @SerializedName("story")
    STORY,

    @SerializedName("deeplink")
    DEEPLINK,

    @SerializedName("modal_content")
    MODAL_CONTENT
}
