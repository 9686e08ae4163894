/*
 * Carries just a workout day id as parcelable navigation params, flattened to a single string in
 * the parcel.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class TrainingResultsFragmentInitialParams(
    val workOutDayId: String
) : InitialParams {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(workOutDayId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TrainingResultsFragmentInitialParams> {
        /**
         * The read uses !!, so a null string in the parcel throws NullPointerException instead of
         * producing params without an id.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            TrainingResultsFragmentInitialParams(
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrainingResultsFragmentInitialParams?> = arrayOfNulls(size)
    }
}
