/*
 * Bundles two optional parameter objects into one Parcelable. Each nested object is written inline
 * after a presence flag, so either one, both or neither can be absent.
 */
package com.welvivex.history.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

public data class HistoryActivityInitialParams(
    val historyInitialParams: HistoryInitialParams?,
    val completedParams: CompletedInitialParams?,
) : InitialParams {

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<HistoryActivityInitialParams> = HistoryActivityInitialParams.Creator()
    }

    public class Creator : Parcelable.Creator<HistoryActivityInitialParams> {

        /**
         * Each flag is read just before its object, so all reads for historyInitialParams finish
         * before any read for completedParams. Reading them in another order would misalign the
         * stream.
         */
        override fun createFromParcel(parcel: Parcel): HistoryActivityInitialParams =
            HistoryActivityInitialParams(
                historyInitialParams = if (parcel.readInt() == 0) null else HistoryInitialParams.CREATOR.createFromParcel(parcel),
                completedParams = if (parcel.readInt() == 0) null else CompletedInitialParams.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<HistoryActivityInitialParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When only completedParams is set, the stream holds 0, then 1, then the completed-workout
        // fields.
        historyInitialParams?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        completedParams?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
