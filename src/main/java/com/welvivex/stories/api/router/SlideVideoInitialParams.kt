/*
 * Navigation parameters for a slide video, holding a preview image URL, a video URL, and paid and
 * autoreplay flags, written to and rebuilt from a Parcel by hand.
 */
package com.welvivex.stories.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class SlideVideoInitialParams(
    val previewImageUrl: String,
    val videoUrl: String,
    val isPaid: Boolean,
    val autoreplay: Boolean,
) : InitialParams {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is previewImageUrl, videoUrl, isPaid, autoreplay; both booleans are written as 1
     * or 0 ints, and createFromParcel must read them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(previewImageUrl)
        parcel.writeString(videoUrl)
        parcel.writeInt(if (isPaid) 1 else 0)
        parcel.writeInt(if (autoreplay) 1 else 0)
    }

    class Creator : Parcelable.Creator<SlideVideoInitialParams> {
        /**
         * with(parcel) makes the readString and readInt calls act on the parcel, and any non-zero
         * int is read back as true.
         */
        override fun createFromParcel(parcel: Parcel): SlideVideoInitialParams = with(parcel) {
            SlideVideoInitialParams(
                previewImageUrl = readString()!!,
                videoUrl = readString()!!,
                isPaid = readInt() != 0,
                autoreplay = readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SlideVideoInitialParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideVideoInitialParams> = Creator()
    }
}
