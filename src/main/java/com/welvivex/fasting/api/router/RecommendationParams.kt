/*
 * Holds one recommendation's text and emoji and copies them to and from a Parcel, writing text
 * then emoji and reading them back in the same order. DetailsInitialParams writes these pairs
 * inline after its count, so a field added here must be written and read on both sides.
 */
package com.welvivex.fasting.api.router

import android.os.Parcel
import android.os.Parcelable

class RecommendationParams(
    val text: String,
    val emoji: String,
) : Parcelable {
    // region Parcelable
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(emoji)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationParams> =
            object : Parcelable.Creator<RecommendationParams> {
                override fun createFromParcel(source: Parcel): RecommendationParams {
                    val text = source.readString()!!
                    val emoji = source.readString()!!

                    return RecommendationParams(text, emoji)
                }

                override fun newArray(size: Int): Array<RecommendationParams?> = arrayOfNulls(size)
            }
    }
    // endregion
}
