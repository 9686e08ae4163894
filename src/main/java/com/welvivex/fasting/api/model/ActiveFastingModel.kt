/*
 * Holds one active fast's planned timestamps and an optional eating start, and makes them
 * Parcelable by hand. createFromParcel must read the fields in exactly the order that
 * writeToParcel writes them, or every field after a mismatch is read wrongly.
 */
package com.welvivex.fasting.api.model

import android.os.Parcel
import android.os.Parcelable

data class ActiveFastingModel(
    val id: String?,
    val startFastingPlanTimestamp: Long,
    val endFastingPlanTimestamp: Long,
    val endEatingPlanTimestamp: Long,
    val startEatingTimestamp: Long?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ActiveFastingModel> {

        override fun createFromParcel(parcel: Parcel): ActiveFastingModel =
            ActiveFastingModel(
                id = parcel.readString(),
                startFastingPlanTimestamp = parcel.readLong(),
                endFastingPlanTimestamp = parcel.readLong(),
                endEatingPlanTimestamp = parcel.readLong(),
                startEatingTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            )

        override fun newArray(size: Int): Array<ActiveFastingModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(startFastingPlanTimestamp)
        parcel.writeLong(endFastingPlanTimestamp)
        parcel.writeLong(endEatingPlanTimestamp)
        // A nullable Long is written as an int flag, 0 for null or 1 followed by the value. For
        // example, a startEatingTimestamp of 5000 becomes 1 then 5000, and createFromParcel reads
        // the flag first.
        startEatingTimestamp.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

}
