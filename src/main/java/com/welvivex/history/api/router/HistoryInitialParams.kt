/*
 * Wraps a single user name as navigation parameters and stores it in the parcel as one string.
 */
package com.welvivex.history.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

public data class HistoryInitialParams(
    val userName: String,
) : InitialParams {

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<HistoryInitialParams> = HistoryInitialParams.Creator()
    }

    public class Creator : Parcelable.Creator<HistoryInitialParams> {

        /**
         * The assertion throws if the slot holds null. writeToParcel always writes the non-null
         * userName, so a matching write never leaves a null there.
         */
        override fun createFromParcel(parcel: Parcel): HistoryInitialParams =
            HistoryInitialParams(parcel.readString()!!)

        override fun newArray(size: Int): Array<HistoryInitialParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * No flag or count is written, because the only field is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
    }
}
