/*
 * Carries a medical indication, its selection flag and its exercise strings across Parcels with
 * hand-written Parcelable code. Fields go out as id, group, selected as 1 or 0, then the string
 * list, and Creator reads them back in that order.
 */
package com.welvivex.excludeexercise.api.model

import android.os.Parcel
import android.os.Parcelable

data class ExcludeMedicalIndicationModel(
    val id: String,
    val group: String,
    val selected: Boolean,
    val exercises: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(group)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeStringList(exercises)
    }

    class Creator : Parcelable.Creator<ExcludeMedicalIndicationModel> {
        override fun createFromParcel(parcel: Parcel): ExcludeMedicalIndicationModel {
            return ExcludeMedicalIndicationModel(
                id = parcel.readString()!!,
                group = parcel.readString()!!,
                selected = parcel.readInt() != 0,
                exercises = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ExcludeMedicalIndicationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcludeMedicalIndicationModel> = Creator()
    }
}
