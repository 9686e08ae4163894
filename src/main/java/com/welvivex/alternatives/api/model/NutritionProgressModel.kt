/*
 * Carries a nutrient's total and eaten amounts as doubles, written to a Parcel in that order.
 */
package com.welvivex.alternatives.api.model

import android.os.Parcel
import android.os.Parcelable

data class NutritionProgressModel(val total: Double, val eaten: Double) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(destination: Parcel, flags: Int) = destination.run {
        writeDouble(total)
        writeDouble(eaten)
    }

    companion object CREATOR : Parcelable.Creator<NutritionProgressModel> {
        /**
         * Reads total before eaten; Kotlin evaluates arguments left to right, so this must mirror
         * writeToParcel's order or the two values swap.
         */
        override fun createFromParcel(parcel: Parcel) = NutritionProgressModel(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<NutritionProgressModel?>(size)
    }
}
