package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A course with its articles; pinned tells whether the user pinned it in the blog.
 */
data class BlogCourseResponse(
    @SerializedName("id") val id: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("course_finished_video_url") val courseFinishedVideoUrl: String?,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("articles") val articles: List<BlogArticleResponse>,
    @SerializedName("is_paid") val isPaid: Boolean,
    @SerializedName("is_pinned") val pinned: Boolean
)
