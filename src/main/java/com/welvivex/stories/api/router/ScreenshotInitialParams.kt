/*
 * Navigation parameters holding an optional analytics event name and the current slide position,
 * made Parcelable by hand through explicit Parcel writes and a matching Creator.
 */
package com.welvivex.stories.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class ScreenshotInitialParams(
    val analyticsEventName: String?,
    val currentSlidePosition: Int,
) : InitialParams {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that createFromParcel reads them back, so changing one
     * side without the other misreads the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(analyticsEventName)
        parcel.writeInt(currentSlidePosition)
    }

    class Creator : Parcelable.Creator<ScreenshotInitialParams> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ScreenshotInitialParams(
                analyticsEventName = readString(),
                currentSlidePosition = readInt(),
            )
        }

        override fun newArray(size: Int): Array<ScreenshotInitialParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenshotInitialParams> = Creator()
    }
}
