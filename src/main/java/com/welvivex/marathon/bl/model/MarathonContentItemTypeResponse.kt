/*
 * Lists the content kinds, and Gson picks each constant by matching its SerializedName string
 * exactly.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

enum class MarathonContentItemTypeResponse {
    @SerializedName("training_gym")
    TRAINING_GYM,

    @SerializedName("training_home")
    TRAINING_HOME,

    @SerializedName("url")
    URL
}
