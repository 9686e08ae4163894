/*
 * Holds one article entry that Gson decodes from JSON, matching each property to the key in its
 * @SerializedName annotation rather than to its Kotlin name; nullable types mark keys the model
 * lets be null.
 */
package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their keys: is_pinned fills pinned, and completed_count fills
 * contentDoneCount, so renaming a key means editing the annotation, not the property.
 */
data class BlogArticleResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("background_image_url") val backgroundImageUrl: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("target_url") val targetUrl: String?,
    @SerializedName("is_article") val isArticle: Boolean,
    @SerializedName("is_paid") val isPaid: Boolean,
    @SerializedName("tags") val tags: List<ContentTag>,
    @SerializedName("weight") val weight: Float,
    @SerializedName("content_count") val contentCount: Int?,
    @SerializedName("is_done") val isDone: Boolean,
    @SerializedName("can_be_done") val canBeDone: Boolean,
    @SerializedName("is_pinned") val pinned: Boolean?,
    @SerializedName("completed_count") val contentDoneCount: Int?,
    @SerializedName("subtitle") val subtitle: String?
)
