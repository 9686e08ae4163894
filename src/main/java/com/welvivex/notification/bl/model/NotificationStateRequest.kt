/*
 * Body for the push state PATCH, written under the single key state.
 */
package com.welvivex.notification.bl.model

import com.google.gson.annotations.SerializedName

data class NotificationStateRequest(
    @SerializedName("state") val state: String
)
