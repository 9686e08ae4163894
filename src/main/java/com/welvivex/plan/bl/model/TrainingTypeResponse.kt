/*
 * Program kinds that Gson matches from the lowercase names in each SerializedName annotation.
 */
package com.welvivex.plan.bl.model

import com.google.gson.annotations.SerializedName

enum class TrainingTypeResponse {
    @SerializedName("home")
    HOME,
    @SerializedName("gym")
    GYM,
    @SerializedName("special")
    SPECIAL,
    @SerializedName("marathon")
    MARATHON
}
