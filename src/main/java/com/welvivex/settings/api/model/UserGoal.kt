/*
 * User fitness goals; Gson reads and writes them by the lowercase SerializedName values.
 */
package com.welvivex.settings.api.model

import com.google.gson.annotations.SerializedName

enum class UserGoal {
    @SerializedName("lose_weight")
    LOSE_WEIGHT,
    @SerializedName("keeping_fit")
    KEEPING_FIT,
    @SerializedName("muscle")
    MUSCLE
}
