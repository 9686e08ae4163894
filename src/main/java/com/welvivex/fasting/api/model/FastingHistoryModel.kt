/*
 * Holds one finished fast's start and end, plus an optional eating end, made Parcelable by hand.
 * The field order in writeToParcel must match the order createFromParcel reads back.
 */
package com.welvivex.fasting.api.model

import android.os.Parcel
import android.os.Parcelable

data class FastingHistoryModel(
    val id: String,
    val fastingStartTimestamp: Long,
    val fastingEndTimestamp: Long,
    val eatenEndTimestamp: Long?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FastingHistoryModel> {

        /**
         * id is read back with a non-null assertion, so a parcel holding a null string in that
         * slot throws here.
         */
        override fun createFromParcel(parcel: Parcel): FastingHistoryModel =
            FastingHistoryModel(
                id = parcel.readString()!!,
                fastingStartTimestamp = parcel.readLong(),
                fastingEndTimestamp = parcel.readLong(),
                eatenEndTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            )

        override fun newArray(size: Int): Array<FastingHistoryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(fastingStartTimestamp)
        parcel.writeLong(fastingEndTimestamp)
        // This uses the same scheme as ActiveFastingModel: an int 0 for null, or else an int 1
        // followed by the Long.
        eatenEndTimestamp.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
