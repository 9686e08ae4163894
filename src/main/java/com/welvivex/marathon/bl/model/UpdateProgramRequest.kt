/*
 * Request body that sends a ProgramGender under "value", written as "male" or "female".
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class UpdateProgramRequest(
    @SerializedName("value")
    val value: ProgramGender
)
