/*
 * A marathon category that groups a list of content items.
 */
package com.welvivex.marathon.api.models

/**
 * imageUrl and description may be null, and content may be empty.
 */
data class MarathonCategoryModel(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val description: String?,
    val content: List<MarathonContentModel>
)
