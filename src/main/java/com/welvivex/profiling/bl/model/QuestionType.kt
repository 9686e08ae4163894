/*
 * Question kinds, each read by Gson from a lowercase wire string; DATE_TIME is written as
 * "datetime" with no separator, and a string not listed here is read as null.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

enum class QuestionType {
  @SerializedName("single")
  SINGLE,

  @SerializedName("string")
  STRING,

  @SerializedName("range")
  RANGE,

  @SerializedName("time")
  TIME,

  @SerializedName("date")
  DATE,

  @SerializedName("datetime")
  DATE_TIME,

  @SerializedName("emoji")
  EMOJI,

  @SerializedName("complexity")
  COMPLEXITY
}
