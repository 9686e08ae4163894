/*
 * Request body that sends the notification flag under the JSON key "value".
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class UpdateNotificationRequest(
    @SerializedName("value")
    val isEnabled: Boolean
)
