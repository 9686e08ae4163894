package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A topic tag of an article or a course.
 */
data class ContentTag(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
