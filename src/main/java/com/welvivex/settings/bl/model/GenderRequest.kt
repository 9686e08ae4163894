/*
 * Request body that Gson writes as a single gender field holding a UserSex.
 */
package com.welvivex.settings.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.settings.api.model.UserSex

data class GenderRequest(

    @SerializedName("gender")
    val gender: UserSex,
)
