/*
 * Navigation parameters for a slide photo, holding its URL and paid flag, written to a Parcel by
 * hand and rebuilt by a Creator that reads the fields back in write order.
 */
package com.welvivex.stories.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class SlidePhotoInitialParams(
    val photoUrl: String,
    val isPaid: Boolean,
) : InitialParams {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        // isPaid is stored as an int, 1 for true and 0 for false, and createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (isPaid) 1 else 0)
    }

    class Creator : Parcelable.Creator<SlidePhotoInitialParams> {
        override fun createFromParcel(parcel: Parcel): SlidePhotoInitialParams {
            // Reads must follow writeToParcel's order: the photoUrl string first, then the isPaid
            // int.
            return SlidePhotoInitialParams(
                photoUrl = parcel.readString()!!,
                isPaid = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SlidePhotoInitialParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlidePhotoInitialParams> = Creator()
    }
}
