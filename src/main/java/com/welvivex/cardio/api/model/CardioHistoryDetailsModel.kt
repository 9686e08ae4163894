/*
 * Uses the same parcel layout as CardioDetails but without id and description: the type as an enum
 * name, then four strings, then color as an Int, all read back in the same order.
 */
package com.welvivex.cardio.api.model

import android.os.Parcel
import android.os.Parcelable

data class CardioHistoryDetailsModel(
	val type: CardioType,
	val title: String,
	val image: String,
	val finishVideo: String,
	val analyticsId: String,
	val color: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * CardioHistoryModel calls this method in the middle of its own parcel, so any field added
     * here shifts everything written after it and must also be read in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(finishVideo)
        dest.writeString(analyticsId)
        dest.writeInt(color)
	}

    companion object CREATOR : Parcelable.Creator<CardioHistoryDetailsModel> {

	    /**
	     * enumValueOf throws IllegalArgumentException if the stored name is not a CardioType
	     * constant.
	     */
	    override fun createFromParcel(parcel: Parcel): CardioHistoryDetailsModel {
		    return CardioHistoryDetailsModel(
			    enumValueOf(parcel.readString()!!),
	            parcel.readString()!!,
	            parcel.readString()!!,
	            parcel.readString()!!,
	            parcel.readString()!!,
	            parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CardioHistoryDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
