/*
 * Request body for an answer, which Gson serializes as a single useful flag.
 */
package com.welvivex.faq.bl.model

import com.google.gson.annotations.SerializedName

data class FaqAnswerRequest(
    @SerializedName("useful")
    val useful: Boolean
)
