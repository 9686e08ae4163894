/*
 * Lists the playlist choices; Gson sends each constant as its annotated dotted string rather than
 * its name, so RUN_130 is written as "5.2.0" and YOGA as "5.3.0".
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

enum class Playlist {
    @SerializedName("5.0.1")
    FITNESS_90,
    @SerializedName("5.0.2")
    ENERGY_100,
    @SerializedName("5.1.1")
    CARDIO_120,
    @SerializedName("5.0.1")
    CARDIO_130,
    @SerializedName("5.2.0")
    RUN_130,
    @SerializedName("5.2.1")
    RUN_140,
    @SerializedName("5.2.1")
    RUN_160,
    @SerializedName("5.3.0")
    YOGA
}
