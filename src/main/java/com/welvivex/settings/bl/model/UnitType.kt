/*
 * Unit systems, each written and read by Gson as the lowercase string in its annotation.
 */
package com.welvivex.settings.bl.model

import com.google.gson.annotations.SerializedName

enum class UnitType {

    @SerializedName("imperial")
    IMPERIAL,

    @SerializedName("metric")
    METRIC,

}
