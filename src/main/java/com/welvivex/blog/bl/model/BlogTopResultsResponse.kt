package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Search suggestions: the user's last queries and the most popular ones.
 */
data class BlogTopResultsResponse(
    @SerializedName("last_searched")
    val lastSearched: List<String>,
    @SerializedName("popular_requests")
    val popularRequests: List<String>
)
