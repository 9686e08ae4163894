/*
 * Gson serializes these as lowercase male and female via SerializedName.
 */
package com.welvivex.settings.api.model

import com.google.gson.annotations.SerializedName

enum class UserSex {
    @SerializedName("male")
    MALE,
    @SerializedName("female")
    FEMALE
}
