/*
 * Parcelable navigation parameters for a training exercise screen: a required training id, plus an
 * exercise id and an extra id that may each be null.
 */
package com.welvivex.gym.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class TrainingExerciseInitialParams(
    val trainingId: String,
    val exerciseId: String?,
    val specialId: String? = null
) : InitialParams, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trainingId)
        out.writeString(exerciseId)
        out.writeString(specialId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrainingExerciseInitialParams> {
        override fun createFromParcel(parcel: Parcel): TrainingExerciseInitialParams {
            // Follows writeToParcel's order exactly; swapping the exerciseId and specialId reads
            // would silently put each value in the other field.
            return TrainingExerciseInitialParams(
                trainingId = parcel.readString()!!,
                exerciseId = parcel.readString(),
                specialId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrainingExerciseInitialParams?> {
            return arrayOfNulls(size)
        }
    }
}
