/*
 * Reply to GetServiceAccess; Gson fills the fields by their JSON keys, reading api_ver into
 * version and the token details from data.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertRegisterResponse(
    @SerializedName("method") val method: String,
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: MubertToken,
    @SerializedName("api_ver") val version: String
)
