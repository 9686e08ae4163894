package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a single blog content item returned by the API.
 *
 * @param id The identifier of the blog content item.
 * @param type The type of blog content, which can be either a course or a story.
 * @param analyticsName The name of the blog content item used for analytics.
 * @param imageUrl The URL of the image associated with the blog content item.
 * @param isPaid Whether the blog content item is paid.
 * @param isPinned Whether the blog content item is pinned.
 */
data class BlogContentResponse(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: BlogContentTypeResponse,
    @SerializedName("analytics_name") val analyticsName: String?,
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("is_paid") val isPaid: Boolean,
    @SerializedName("is_pinned") val isPinned: Boolean
)
