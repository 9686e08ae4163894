/*
 * Request body that Gson writes as a single boolean field named is_gym.
 */
package com.welvivex.settings.bl.model

import com.google.gson.annotations.SerializedName

data class GymRequest(

    @SerializedName("is_gym")
    val isGym: Boolean,
)
