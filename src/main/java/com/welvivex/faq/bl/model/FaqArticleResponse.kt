package com.welvivex.faq.bl.model

import com.google.gson.annotations.SerializedName

/**
 * useful is the user's answer whether the article helped: null while they gave none.
 */
data class FaqArticleResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("target_url")
    val targetUrl: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("useful")
    val useful: Boolean?
)
