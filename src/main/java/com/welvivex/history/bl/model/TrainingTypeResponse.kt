/*
 * Maps the JSON strings for training kinds onto enum constants. UNKNOWN has no serialized name and
 * is marked DefaultValue.
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.base.common.core.network.DefaultValue

enum class TrainingTypeResponse {
    @SerializedName("home") HOME,
    @SerializedName("gym") GYM,
    @SerializedName("special") SPECIAL,
    @SerializedName("marathon") MARATHON,
    @DefaultValue UNKNOWN
}
