/*
 * Maps each nutrient type to its progress and writes it to a Parcel as a count followed by
 * key-value pairs. createFromParcel reads back that same layout.
 */
package com.welvivex.alternatives.api.model

import android.os.Parcel
import android.os.Parcelable

data class RationProgressModel(val progress: Map<NutrientType, NutritionProgressModel>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(destination: Parcel, flags: Int) = destination.run {
        // The count goes first so the reader knows how many pairs follow; an empty map writes only
        // 0.
        writeInt(progress.size)
        progress.forEach { (key, value) ->
            key.writeToParcel(destination, flags)
            value.writeToParcel(destination, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RationProgressModel> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val length = readInt()
            val progressList =
                buildMap(capacity = length) {
                    repeat(length) {
                        // Key then value, matching the write order. For example, a count of 2
                        // reads a name, two doubles, a name and two doubles.
                        val key = NutrientType.createFromParcel(parcel)
                        val value = NutritionProgressModel.createFromParcel(parcel)
                        put(key, value)
                    }
                }
            RationProgressModel(progressList)
        }

        override fun newArray(size: Int) = arrayOfNulls<RationProgressModel?>(size)
    }
}
