/*
 * Gson model of one blog entry or article. The @SerializedName keys fix the JSON mapping.
 */
package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * articlesCount is read from "content_count". Gson fills fields by reflection, so a missing key
 * can leave a non-null Kotlin field holding null.
 */
data class BlogContent(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("video_url")
    val videoUrl: String?,

    @SerializedName("target_url")
    val targetUrl: String?,

    @SerializedName("is_article")
    val isArticle: Boolean,

    @SerializedName("is_paid")
    val isPaid: Boolean,

    @SerializedName("tags")
    val tags: List<ContentTag>,

    @SerializedName("weight")
    val weight: Float,

    @SerializedName("content_count")
    val articlesCount: Int?,

    @SerializedName("hint")
    val hint: String?,

    @SerializedName("is_done")
    val isDone: Boolean,

    @SerializedName("can_be_done")
    val canBeDone: Boolean,
)
