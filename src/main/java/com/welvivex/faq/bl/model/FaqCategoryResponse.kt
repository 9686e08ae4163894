/*
 * A FAQ category as the server sends it; the Gson names match the JSON keys.
 */
package com.welvivex.faq.bl.model

import com.google.gson.annotations.SerializedName

data class FaqCategoryResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: String
)
