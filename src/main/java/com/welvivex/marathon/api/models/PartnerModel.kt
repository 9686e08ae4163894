/*
 * A hand-written Parcelable: writeToParcel writes only the logo URL, and CREATOR reads it back the
 * same way.
 */
package com.welvivex.marathon.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A marathon partner, shown by its logo.
 */
data class PartnerModel(
    val logoUrl: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerModel> = object : Parcelable.Creator<PartnerModel> {
            // The !! throws if the parcel holds null here; writeToParcel always writes the
            // non-null logoUrl.
            override fun createFromParcel(parcel: Parcel): PartnerModel =
                PartnerModel(parcel.readString()!!)

            override fun newArray(size: Int): Array<PartnerModel?> = arrayOfNulls(size)
        }
    }
}
