/*
 * Gson-decoded bounds for a range question; the keys variant_id, range_from and range_to are
 * renamed to id, from and to.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

data class RangeModel(
  @SerializedName("variant_id") val id: String,
  @SerializedName("range_from") val from: Int,
  @SerializedName("range_to") val to: Int,
  @SerializedName("initial_value") val initialValue: Int?,
  @SerializedName("unit_type") val unitType: UnitType,
  @SerializedName("unit_string") val unitString: String?
)
