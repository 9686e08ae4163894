/*
 * Token details found under data in the GetServiceAccess reply: a code, text and pat.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertToken(
    @SerializedName("code") val code: Int,
    @SerializedName("text") val text: String,
    @SerializedName("pat") val pat: String
)
