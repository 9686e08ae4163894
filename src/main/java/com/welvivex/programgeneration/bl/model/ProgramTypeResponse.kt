/*
 * Program types that Gson maps from the JSON strings "home" and "gym".
 */
package com.welvivex.programgeneration.bl.model

import com.google.gson.annotations.SerializedName

enum class ProgramTypeResponse {
    @SerializedName("home") HOME,
    @SerializedName("gym") GYM
}
