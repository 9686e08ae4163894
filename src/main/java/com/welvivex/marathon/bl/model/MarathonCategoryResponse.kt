/*
 * Decodes one marathon category with its content entries, an optional image URL and an optional
 * description.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys; for example, content reads items.
 */
data class MarathonCategoryResponse(
    @SerializedName("category_id")
    val id: String,

    @SerializedName("category_title")
    val title: String,

    @SerializedName("items")
    val content: List<MarathonContentResponse>,

    @SerializedName("category_image")
    val imageUrl: String?,

    @SerializedName("category_description")
    val description: String?

)
