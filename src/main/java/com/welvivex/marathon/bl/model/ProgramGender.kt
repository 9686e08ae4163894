/*
 * Gson reads and writes these constants as "male" and "female".
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

enum class ProgramGender {
    @SerializedName("male")
    MALE,
    @SerializedName("female")
    FEMALE,
}
