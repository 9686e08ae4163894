/*
 * Carries the id, title, completion flag, source string and optional extra id for opening a gym
 * training screen, and converts them to and from an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order, because a Parcel is read in sequence with no
 * field names.
 */
package com.welvivex.gym.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class GymTrainingInitialParams(
    val id: String,
    val title: String,
    val isCompleted: Boolean,
    val screenSource: String,
    val specialId: String? = null
) : InitialParams, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // The Boolean is stored as an Int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        out.writeInt(if (isCompleted) 1 else 0)
        out.writeString(screenSource)
        out.writeString(specialId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GymTrainingInitialParams> {
        override fun createFromParcel(parcel: Parcel): GymTrainingInitialParams {
            return GymTrainingInitialParams(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                isCompleted = parcel.readInt() != 0,
                screenSource = parcel.readString()!!,
                specialId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GymTrainingInitialParams?> {
            return arrayOfNulls(size)
        }
    }
}
