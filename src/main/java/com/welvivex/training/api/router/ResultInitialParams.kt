/*
 * Passes a workout day id and a user name as parcelable navigation params, writing both strings
 * and reading them back in the same order.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class ResultInitialParams(
    val workOutDayId: String,
    val userName: String
) : InitialParams {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(workOutDayId)
        writeString(userName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResultInitialParams> {
        /**
         * Both reads use !!, so a parcel holding a null string throws rather than building params.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) { ResultInitialParams(readString()!!, readString()!!) }
        override fun newArray(size: Int): Array<ResultInitialParams?> = arrayOfNulls(size)
    }
}
