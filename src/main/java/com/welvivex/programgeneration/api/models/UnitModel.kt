/*
 * Pairs a numeric measurement with its unit enum, and parcels them as a double followed by the
 * enum's name.
 */
package com.welvivex.programgeneration.api.models

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.settings.api.model.MeasurementUnit

data class UnitModel(
    val value:Double,
    val unitType: MeasurementUnit,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(unitType.name)
    }

    companion object CREATOR : Parcelable.Creator<UnitModel> {
        override fun createFromParcel(parcel: Parcel) =
            UnitModel(parcel.readDouble(), MeasurementUnit.valueOf(requireNotNull(parcel.readString())))

        override fun newArray(size: Int): Array<UnitModel?> {
            return arrayOfNulls(size)
        }

    }
}
