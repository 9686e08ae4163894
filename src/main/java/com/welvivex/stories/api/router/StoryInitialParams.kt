/*
 * Carries a story id, its slide count and an optional analytics event name as navigation initial
 * params, written to a Parcel so they can cross Android component boundaries.
 */
package com.welvivex.stories.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams

data class StoryInitialParams(
    val analyticsEventName: String?,
    val storyId: String,
    val slideCount: Int
) : InitialParams, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(analyticsEventName)
        writeString(storyId)
        writeInt(slideCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryInitialParams> = object : Parcelable.Creator<StoryInitialParams> {
            // Reads values back in the same order writeToParcel wrote them; storyId was written
            // non-null, so the !! fails only on a mismatched parcel.
            override fun createFromParcel(parcel: Parcel) = StoryInitialParams(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<StoryInitialParams>(size)
        }
    }
}
