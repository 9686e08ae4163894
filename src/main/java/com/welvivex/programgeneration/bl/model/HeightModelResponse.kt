package com.welvivex.programgeneration.bl.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One part of the height with its unit text, e.g. 180 "cm", or 5 "ft" and 11 "in".
 */
data class HeightModelResponse(
    @SerializedName("value") val value: Int,
    @SerializedName("unit") val unit: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    /**
     * The int goes first, then the unit; the reading constructor expects this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HeightModelResponse> {
        override fun createFromParcel(parcel: Parcel): HeightModelResponse = HeightModelResponse(parcel)

        override fun newArray(size: Int): Array<HeightModelResponse?> = arrayOfNulls(size)
    }
}
