/*
 * Carries one available cardio option across Android Parcels. writeToParcel writes each field in a
 * fixed order, and createFromParcel in the CREATOR companion reads the fields back in that same
 * order. The enum type travels as its name, and the reader turns it back into a constant with
 * enumValueOf.
 */
package com.welvivex.cardio.api.model

import android.os.Parcel
import android.os.Parcelable

data class CardioDetails(
	val id: String,
	val type: CardioType,
	val title: String,
	val description: String,
	val image: String,
	val finishVideo: String,
	val analyticsId: String,
	val color: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in createFromParcel exactly, because swapping two
     * writeString calls would silently swap two fields on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(image)
        dest.writeString(finishVideo)
        dest.writeString(analyticsId)
        dest.writeInt(color)
    }

    companion object CREATOR : Parcelable.Creator<CardioDetails> {
        override fun createFromParcel(parcel: Parcel): CardioDetails {
            return CardioDetails(
            	parcel.readString()!!,
	            enumValueOf(parcel.readString()!!),
            	parcel.readString()!!,
            	parcel.readString()!!,
            	parcel.readString()!!,
            	parcel.readString()!!,
            	parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CardioDetails?> {
            return arrayOfNulls(size)
        }
    }
}
