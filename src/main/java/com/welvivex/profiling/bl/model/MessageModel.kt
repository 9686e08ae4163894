/*
 * Raw message as read by Gson, in which only text is nullable and the three URL fields are
 * non-null.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

class MessageModel(
    @SerializedName("content_type") val contentType: ContentType,
    @SerializedName("message_type") val messageType: MessageTypeModel,
    @SerializedName("text") val text: String?,
    @SerializedName("imageURL") val imageURL: String,
    @SerializedName("videoURL") val videoURL: String,
    @SerializedName("linkURL") val linkURL: String
)
