/*
 * Gson model of a content item fetched by slug, binding each non-nullable property to its
 * annotated JSON key.
 */
package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

data class BlogBySlugResponse(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("analytics_name") val analyticsName: String,
    @SerializedName("image") val image: String,
    @SerializedName("is_paid") val isPaid: Boolean
)
