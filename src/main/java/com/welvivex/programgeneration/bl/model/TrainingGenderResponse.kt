/*
 * Gender values that Gson maps from the JSON strings "male" and "female".
 */
package com.welvivex.programgeneration.bl.model

import com.google.gson.annotations.SerializedName

enum class TrainingGenderResponse {
    @SerializedName("male") MALE,
    @SerializedName("female") FEMALE
}
