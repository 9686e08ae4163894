package com.welvivex.blog.api.model

/**
 * Search suggestions: the user's last queries and the most popular ones.
 */
data class BlogTopResultsModel(
    val lastSearched: List<String>,
    val popularRequests: List<String>,
)
