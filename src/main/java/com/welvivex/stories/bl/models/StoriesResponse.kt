/*
 * Gson shape of the story list: a "stories" array of StoryResponse items.
 */
package com.welvivex.stories.bl.models

import com.google.gson.annotations.SerializedName

data class StoriesResponse(
    @SerializedName("stories")
    val stories: List<StoryResponse>,
)
