/*
 * Training kinds, which Gson reads and writes as the lowercase name in each annotation.
 */
package com.welvivex.training.api.entity

import com.google.gson.annotations.SerializedName

enum class TrainingType {
    @SerializedName("home")
    HOME,

    @SerializedName("gym")
    GYM,

    @SerializedName("special")
    SPECIAL,

    @SerializedName("marathon")
    MARATHON,
}
