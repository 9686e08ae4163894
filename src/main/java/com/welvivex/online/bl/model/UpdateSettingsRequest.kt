/*
 * Body for updateSettings; isEnabled is sent under the show_stats_online key.
 */
package com.welvivex.online.bl.model

import com.google.gson.annotations.SerializedName

data class UpdateSettingsRequest(
    @SerializedName("show_stats_online")
    val isEnabled: Boolean,
    @SerializedName("type")
    val type: SettingsType
)
