/*
 * Body of the feedback POST; the SerializedName annotations fix the Gson keys, so renaming a
 * property leaves the sent keys unchanged.
 */
package com.welvivex.feedback.bl.model

import com.google.gson.annotations.SerializedName

/**
 * userData is serialized as a nested object of string-to-string pairs.
 */
data class FeedbackRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("screen_name")
    val screenName: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("user_data")
    val userData: Map<String, String>,
    @SerializedName("is_system")
    val isSystem: Boolean
)
