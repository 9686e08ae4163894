/*
 * Parcels one recorded cardio session: its id, the embedded details, the start date, the duration,
 * an optional distance and the target duration. The details are written inline through their own
 * writeToParcel and read back through their CREATOR at the same point, so both classes must agree
 * on that layout.
 */
package com.welvivex.cardio.api.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CardioHistoryModel(
	val id: String,
    val details: CardioHistoryDetailsModel,
    val startedAt: Date,
    val duration: Long,
    val distance: Long?,
    val aimDuration: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        details.writeToParcel(dest, flags)
        // The Date goes through Java serialization, and the reader casts readSerializable back to
        // Date, so any other object at this position throws ClassCastException.
        dest.writeSerializable(startedAt)
        dest.writeLong(duration)
        // The nullable Long is stored as an Int flag followed by the value: null writes only 0,
        // while 1500 writes 1 and then 1500, and the reader checks the flag before it reads a
        // Long.
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(distance)
        }
        dest.writeLong(aimDuration)
	}

    companion object CREATOR : Parcelable.Creator<CardioHistoryModel> {
        override fun createFromParcel(parcel: Parcel): CardioHistoryModel {
            return CardioHistoryModel(
	            parcel.readString()!!,
	            CardioHistoryDetailsModel.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date,
	            parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CardioHistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
