/*
 * Request body that sends a restore id under the freshchat_restore_id JSON key.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName

data class FreshChatRestoreIdRequest(
    @SerializedName("freshchat_restore_id")
    val restoreId: String
)
