/*
 * Body for the start and end calls, serialized under the entity_id and type keys.
 */
package com.welvivex.online.bl.model

import com.google.gson.annotations.SerializedName

class SetTrainingStateRequest(
    @SerializedName("entity_id")
    val entityId: String,
    @SerializedName("type")
    val settingsType: SettingsType
)
