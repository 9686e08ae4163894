/*
 * Carries the source, fasting duration and ration progress to the fasting history result screen,
 * and makes them Parcelable so they can pass through navigation.
 */
package com.welvivex.fasting.ui.screen.history

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.navigation.presentation.InitialParams

data class FastingHistoryResultInitialParams(
    val source: String,
    val fastingDuration: Long,
    val rationProgressModel: RationProgressModel
) : InitialParams, Parcelable {
    /**
     * The fields are read in the same order writeToParcel writes them: string, long, parcelable. A
     * null string or model throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readParcelable(FastingHistoryResultInitialParams::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeLong(fastingDuration)
        parcel.writeParcelable(rationProgressModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework needs a companion named CREATOR in order to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FastingHistoryResultInitialParams> {
        override fun createFromParcel(parcel: Parcel) = FastingHistoryResultInitialParams(parcel)

        override fun newArray(size: Int): Array<FastingHistoryResultInitialParams?> {
            return arrayOfNulls(size)
        }
    }
}
