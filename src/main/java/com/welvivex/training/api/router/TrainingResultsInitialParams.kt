/*
 * Carries the workout day id to the training results screen as navigation params, written to a
 * Parcel as one string and read back in the same order.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class TrainingResultsInitialParams(val workOutDayId: String) : InitialParams {

    companion object CREATOR : Parcelable.Creator<TrainingResultsInitialParams> {
        override fun createFromParcel(parcel: Parcel): TrainingResultsInitialParams {
            // The !! throws if the parcel holds a null string at this position.
            return TrainingResultsInitialParams(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrainingResultsInitialParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workOutDayId)
    }
}
