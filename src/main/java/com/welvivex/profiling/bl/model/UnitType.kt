/*
 * Kinds of unit a value can carry; every wire name is lowercase except PLAIN_STRING, which is
 * written in camelCase as plainString.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

enum class UnitType {

  @SerializedName("length")
  LENGTH,

  @SerializedName("weight")
  WEIGHT,

  @SerializedName("volume")
  VOLUME,

  @SerializedName("pieces")
  PIECES,

  @SerializedName("date")
  DATE,

  @SerializedName("plainString")
  PLAIN_STRING
}
