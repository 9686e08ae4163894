/*
 * Holds a training id and an optional extra id for a training cancel screen, and writes them to
 * and reads them from an Android Parcel in that fixed order.
 */
package com.welvivex.gym.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class TrainingCancelInitialParams(
    val trainingId: String,
    val specialId: String?
) : InitialParams, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trainingId)
        out.writeString(specialId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrainingCancelInitialParams> {
        /**
         * Reads the fields in the order writeToParcel wrote them. A null training id throws at the
         * non-null assertion, while a null specialId is passed through.
         */
        override fun createFromParcel(parcel: Parcel): TrainingCancelInitialParams {
            return TrainingCancelInitialParams(
                trainingId = parcel.readString()!!,
                specialId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrainingCancelInitialParams?> {
            return arrayOfNulls(size)
        }
    }
}
