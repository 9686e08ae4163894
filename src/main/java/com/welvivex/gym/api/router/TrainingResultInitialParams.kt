/*
 * Carries the training id for the result screen as navigation params and writes it to and rebuilds
 * it from a Parcel as one string.
 */
package com.welvivex.gym.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams

data class TrainingResultInitialParams(val id: String) : InitialParams {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is the only value written, so createFromParcel must read exactly one string back.
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<TrainingResultInitialParams> {
        override fun createFromParcel(parcel: Parcel) = TrainingResultInitialParams(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TrainingResultInitialParams?> = arrayOfNulls(size)
    }
}
