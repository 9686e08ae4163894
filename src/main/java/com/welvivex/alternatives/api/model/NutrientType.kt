/*
 * Lists four nutrient kinds, each sent through a Parcel as its constant name.
 */
package com.welvivex.alternatives.api.model

import android.os.Parcel
import android.os.Parcelable

enum class NutrientType : Parcelable {
    KCAL, CARBS, PROTEIN, FATS;

    override fun describeContents() = 0

    override fun writeToParcel(destination: Parcel, flags: Int) = destination.writeString(name)

    companion object CREATOR : Parcelable.Creator<NutrientType> {
        // Reads the name back; valueOf throws on a name that is not a constant, and !! throws on
        // null.
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<NutrientType?>(size)
    }
}
