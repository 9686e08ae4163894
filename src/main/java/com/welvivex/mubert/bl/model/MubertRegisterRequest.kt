/*
 * Request body for GetServiceAccess: a method name, with the user fields nested under "params".
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertRegisterRequest(
    @SerializedName("method") val method: String,
    @SerializedName("params") val params: MubertUser
)
