/*
 * Wire enum; SerializedName makes Gson read and write TRAINING as training.
 */
package com.welvivex.online.bl.model

import com.google.gson.annotations.SerializedName

enum class SettingsType {
    @SerializedName("training")
    TRAINING
}
