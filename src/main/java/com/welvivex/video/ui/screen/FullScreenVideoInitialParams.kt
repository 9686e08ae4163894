/*
 * Carries the video address to the full-screen video screen as a Parcelable with a single string
 * field.
 */
package com.welvivex.video.ui.screen

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class FullScreenVideoInitialParams(val videoUrl: String) : InitialParams {

    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.videoUrl)
    }


    class Creator : Parcelable.Creator<FullScreenVideoInitialParams> {
        /**
         * Reads back the one string that writeToParcel wrote; the !! throws if the parcel holds
         * null there.
         */
        override fun createFromParcel(parcel: Parcel) = FullScreenVideoInitialParams(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FullScreenVideoInitialParams>(size)
    }
}
