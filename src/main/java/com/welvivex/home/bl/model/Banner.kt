/*
 * Gson shape of a banner: a type string plus content that carries a chat id and display text.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName

internal data class Banner(
    @SerializedName("type")
    val type: String,

    @SerializedName("content")
    val content: Content
) {
    data class Content(
        @SerializedName("chat_id")
        val chatId: String,

        @SerializedName("text")
        val text: String
    )
}
