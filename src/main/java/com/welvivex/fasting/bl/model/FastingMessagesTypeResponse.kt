/*
 * Gson maps the JSON strings "starve" and "eat" to these two constants.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

enum class FastingMessagesTypeResponse {
    @SerializedName("starve") STARVE,
    @SerializedName("eat") EAT
}
