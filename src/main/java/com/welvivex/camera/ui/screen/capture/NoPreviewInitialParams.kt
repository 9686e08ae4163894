/*
 * Carries a single file path between screens as a hand-written Parcelable.
 */
package com.welvivex.camera.ui.screen.capture

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class NoPreviewInitialParams(val filePath: String) : InitialParams {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoPreviewInitialParams> {
            override fun createFromParcel(parcel: Parcel): NoPreviewInitialParams {
                // Reads back the one string that writeToParcel writes; the !! throws if that
                // string is null.
                return NoPreviewInitialParams(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NoPreviewInitialParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
    }
}
