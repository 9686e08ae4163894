/*
 * Parcelable navigation parameters for a training program screen, holding a training id, title,
 * completion flag and optional extra id. Fields are written and read by position in the same
 * order, so adding a field means changing writeToParcel and createFromParcel together.
 */
package com.welvivex.gym.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class TrainingProgramInitialParams(
    val trainingId: String,
    val title: String,
    val isCompleted: Boolean,
    val specialId: String? = null
) : InitialParams, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trainingId)
        out.writeString(title)
        out.writeInt(if (isCompleted) 1 else 0)
        out.writeString(specialId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrainingProgramInitialParams> {
        override fun createFromParcel(parcel: Parcel): TrainingProgramInitialParams {
            return TrainingProgramInitialParams(
                trainingId = parcel.readString()!!,
                title = parcel.readString()!!,
                isCompleted = parcel.readInt() != 0,
                specialId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrainingProgramInitialParams?> {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires for reading arrays.
            return arrayOfNulls(size)
        }
    }
}
