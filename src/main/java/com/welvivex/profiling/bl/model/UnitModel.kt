/*
 * Unit-tagged value that can be parcelled as InitialParams and is read by Gson. The plainString
 * field also accepts the camelCase key plainString when it is read.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class UnitModel(
  @SerializedName("type") val type: UnitType,
  @SerializedName("value") val value: Int,
  @SerializedName(value = "plain_string", alternate = ["plainString"]) val plainString: String?,
  @SerializedName("date") val date: Date?
) : InitialParams
