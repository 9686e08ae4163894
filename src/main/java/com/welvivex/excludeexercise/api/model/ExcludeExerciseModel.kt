/*
 * Makes one selectable exercise Parcelable by hand: id, title, then selected as an int, read back
 * by Creator in the same order. Group models embed these fields inline by calling these methods
 * directly.
 */
package com.welvivex.excludeexercise.api.model

import android.os.Parcel
import android.os.Parcelable

data class ExcludeExerciseModel(
    val id: String,
    val title: String,
    val selected: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Written as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<ExcludeExerciseModel> {
        override fun createFromParcel(parcel: Parcel): ExcludeExerciseModel {
            return ExcludeExerciseModel(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExcludeExerciseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcludeExerciseModel> = Creator()
    }
}
