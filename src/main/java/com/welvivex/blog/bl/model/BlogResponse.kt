package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * One blog topic with its stories and courses in feed order.
 */
data class BlogResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("content_list")
    val contentList: List<BlogContentResponse>
)
