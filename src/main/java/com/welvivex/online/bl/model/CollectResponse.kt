/*
 * Wire form of the collect reply; SerializedName ties fields to keys such as users_count.
 */
package com.welvivex.online.bl.model

import com.google.gson.annotations.SerializedName

data class CollectResponse(
    @SerializedName("type")
    val type: SettingsType,
    @SerializedName("users_count")
    val usersCount: Int,
    @SerializedName("avatars")
    val avatars: List<String>
)
