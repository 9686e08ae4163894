/*
 * Gson model of a course whose articles arrive embedded in the same response.
 */
package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Each element of "articles" is parsed with BlogContent's own key mapping.
 */
data class CourseResponse(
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

    @SerializedName("articles")
    val articles: List<BlogContent>,

    @SerializedName("tags")
    val tags: List<ContentTag>,

    @SerializedName("weight")
    val weight: Float,

    @SerializedName("is_paid")
    val isPaid: Boolean
)
