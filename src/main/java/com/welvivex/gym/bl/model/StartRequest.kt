/*
 * Request body that starts a workout day, given only its id.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

data class StartRequest(
    @SerializedName("work_out_day_id") val workOutDayId: String
)
