/*
 * Holds one height value with its unit string, and parcels them as an int followed by a string
 * that the creator reads back in that order.
 */
package com.welvivex.programgeneration.api.models

import android.os.Parcel
import android.os.Parcelable

data class HeightModel(
    val value:Int,
    val unit: String,
):Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(unit)
    }

    companion object CREATOR : Parcelable.Creator<HeightModel> {
        override fun createFromParcel(parcel: Parcel) =
            HeightModel(
                parcel.readInt(),
                requireNotNull(parcel.readString())
            )

        override fun newArray(size: Int): Array<HeightModel?> {
            return arrayOfNulls(size)
        }

    }
}
