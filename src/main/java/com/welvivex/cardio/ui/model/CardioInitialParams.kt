/*
 * Wraps one CardioDetails as navigation initial params and writes it to a Parcel by hand. The
 * nested Creator is exposed as the static CREATOR field. It rebuilds the object by reading back
 * the single parcelable that writeToParcel stores.
 */
package com.welvivex.cardio.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.cardio.api.model.CardioDetails
import com.welvivex.navigation.presentation.InitialParams

data class CardioInitialParams(
    val cardio: CardioDetails
) : InitialParams {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(cardio, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardioInitialParams> = Creator()
    }

    class Creator : Parcelable.Creator<CardioInitialParams> {
        override fun createFromParcel(parcel: Parcel): CardioInitialParams {
            // The cast throws if the parcel yields null or something other than CardioDetails.
            return CardioInitialParams(
                cardio = parcel.readParcelable(CardioInitialParams::class.java.classLoader) as CardioDetails
            )
        }

        override fun newArray(size: Int): Array<CardioInitialParams?> = arrayOfNulls(size)
    }
}
