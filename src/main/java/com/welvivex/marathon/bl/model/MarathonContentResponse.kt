/*
 * Decodes one entry inside a category, with its display text, optional link and disabled note,
 * progress flags, content kind and an optional workout block.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Gson decodes a content_type string that matches none of the three enum names as null.
 */
data class MarathonContentResponse(
    @SerializedName("content_id")
    val contentId: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("image")
    val image: String,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("disabled_description")
    val disabledDescription: String?,

    @SerializedName("content_url")
    val contentUrl: String?,

    @SerializedName("is_read")
    val isRead: Boolean,

    @SerializedName("is_done")
    val isDone: Boolean,

    @SerializedName("is_disabled")
    val isDisabled: Boolean,

    @SerializedName("is_completable")
    val isCompletable: Boolean,

    @SerializedName("content_type")
    val type: MarathonContentItemTypeResponse,

    @SerializedName("training")
    val training: MarathonContentItemTrainingResponse?
)
