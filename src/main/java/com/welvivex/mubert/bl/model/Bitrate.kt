/*
 * Lists the bitrate choices; Gson writes each constant as its annotated value, so RATE_128 is sent
 * as the JSON string "128", not a number.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

enum class Bitrate {
    @SerializedName("32")
    RATE_32,
    @SerializedName("96")
    RATE_96,
    @SerializedName("128")
    RATE_128,
    @SerializedName("192")
    RATE_192,
    @SerializedName("256")
    RATE_256,
    @SerializedName("320")
    RATE_320;
}
