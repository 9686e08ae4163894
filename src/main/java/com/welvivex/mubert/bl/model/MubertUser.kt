/*
 * User fields sent as the params of the GetServiceAccess request; phone defaults to null, so
 * callers may leave it out.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertUser(
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("license") val license: String,
    @SerializedName("token") val token: String
)
