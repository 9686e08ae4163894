/*
 * Parcels the cardio screen data: this week's count, then the list of options as a size prefix
 * followed by each CardioDetails written inline. The reader rebuilds the list by calling
 * CardioDetails.CREATOR once for each recorded element, in the same order.
 */
package com.welvivex.cardio.api.model

import android.os.Parcel
import android.os.Parcelable

data class CardioModel(
	val numberOfCardioThisWeek: Int,
	val availableCardio: List<CardioDetails>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(numberOfCardioThisWeek)
        dest.writeInt(availableCardio.size)
        availableCardio.forEach {
	        it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CardioModel> {
        override fun createFromParcel(parcel: Parcel): CardioModel {
	        val numberOfCardioThisWeek = parcel.readInt()
	        val size = parcel.readInt()
	        val availableCardio = ArrayList<CardioDetails>(size)
	        // (0 until size).count() equals size for any non-negative size, so this loop runs size
	        // times: a size of 3 reads three entries, and a size of 0 leaves the list empty.
	        repeat((0 until size).count()) {
		        availableCardio.add(CardioDetails.CREATOR.createFromParcel(parcel))
	        }
            return CardioModel(
	            numberOfCardioThisWeek,
                availableCardio
            )
        }

        override fun newArray(size: Int): Array<CardioModel?> {
            return arrayOfNulls(size)
        }
    }

}
