/*
 * Carries a count of finished cardio sessions and a list of CardioDetails through navigation as a
 * Parcelable. writeToParcel writes the count, then the list size, then each item. The Creator
 * reads them back in exactly that order, so the two methods must change together.
 */
package com.welvivex.cardio.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.cardio.api.model.CardioDetails
import com.welvivex.navigation.presentation.InitialParams

data class CardioListInitialParams(
    val finishedCardioCount: Int,
    val cardioModel: List<CardioDetails>
) : InitialParams {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(finishedCardioCount)
        // The size prefix tells createFromParcel how many items to read; an empty list writes only
        // this zero.
        out.writeInt(cardioModel.size)
        cardioModel.forEach { cardio ->
            out.writeParcelable(cardio, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardioListInitialParams> = Creator()
    }

    class Creator : Parcelable.Creator<CardioListInitialParams> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CardioListInitialParams {
            val finishedCardioCount = parcel.readInt()
            val cardioModelSize = parcel.readInt()
            // Each slot's initializer reads one parcelable in list order, so a size of 3 consumes
            // three entries.
            val cardioModels: List<CardioDetails?> = MutableList<CardioDetails?>(
                cardioModelSize
            ) { parcel.readParcelable(CardioListInitialParams::class.java.classLoader) }
            return CardioListInitialParams(
                finishedCardioCount = finishedCardioCount,
                cardioModel = cardioModels as List<CardioDetails>
            )
        }

        override fun newArray(size: Int): Array<CardioListInitialParams?> = arrayOfNulls(size)
    }
}
