/*
 * Request body that names a training level by its slug string under the key slug.
 */
package com.welvivex.settings.bl.model

import com.google.gson.annotations.SerializedName

data class TrainingLevelRequest(

    @SerializedName("slug")
    val slug: String,
)
