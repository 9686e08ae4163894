/*
 * Gson request body that carries the user's sex under JSON key "sex", which may be null.
 */
package com.welvivex.chat.bl.models.onboarding

import com.google.gson.annotations.SerializedName
import com.welvivex.settings.api.model.UserSex

data class Health(
    @SerializedName("sex")
    val sex: UserSex?,
)
