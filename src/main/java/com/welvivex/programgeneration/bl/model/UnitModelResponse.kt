/*
 * Pairs a numeric value with its measurement unit, filled by Gson from "value" and "unit", and
 * written to a Parcel as a double followed by the unit's enum constant name.
 */
package com.welvivex.programgeneration.bl.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnitModelResponse(
    @SerializedName("value") val value: Double,
    @SerializedName("unit") val unitType: MeasurementUnitResponse
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; valueOf throws if the stored name is not a
     * MeasurementUnitResponse constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        MeasurementUnitResponse.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(unitType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UnitModelResponse> {
        override fun createFromParcel(parcel: Parcel): UnitModelResponse =
            UnitModelResponse(parcel)

        override fun newArray(size: Int): Array<UnitModelResponse?> = arrayOfNulls(size)
    }
}
