/*
 * Gson payload of story id, story name, article id and is_paid, all non-null Strings (is_paid
 * included); unlike the other events it has no name or index.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class StoryBlogOpenModallyEvent (
        @SerializedName("story_id") val storyId: String,
        @SerializedName("story_name") val storyName: String,
        @SerializedName("article_id") val articleId: String,
        @SerializedName("is_paid") val isPaid: String
)
