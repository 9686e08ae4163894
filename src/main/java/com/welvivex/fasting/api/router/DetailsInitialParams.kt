/*
 * Holds a fasting scheme's details as navigation parameters that can be flattened into a Parcel
 * and rebuilt from it. writeToParcel writes the fields in a fixed order, with the recommendation
 * list written as a count followed by each item. CREATOR reads them back in exactly that order, so
 * the two sides must always change together.
 */
package com.welvivex.fasting.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class DetailsInitialParams(
    val title: String,
    val analyticsName: String,
    val description: String,
    val progressMultiplier: Float,
    val color: Int,
    val fastingMinutes: Long,
    val recommendations: List<RecommendationParams>,
) : InitialParams {
    // region Parcelable
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(analyticsName)
        dest.writeString(description)
        dest.writeFloat(progressMultiplier)
        dest.writeInt(color)
        dest.writeLong(fastingMinutes)
        // The count goes first so the reader knows how many RecommendationParams follow; for
        // example, two recommendations write 2 and then two text/emoji pairs.
        dest.writeInt(recommendations.size)
        recommendations.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsInitialParams> = object : Parcelable.Creator<DetailsInitialParams> {
            override fun createFromParcel(source: Parcel): DetailsInitialParams {
                // Reads follow the write order field by field; the !! holds because writeToParcel
                // only writes these non-null strings.
                val mTitle = source.readString()!!
                val analyticsName = source.readString()!!
                val mDescription = source.readString()!!
                val mProgressMultiplier = source.readFloat()
                val mColorId = source.readInt()
                val mFastingMinutes = source.readLong()
                val recommendationSize = source.readInt()

                val recommendations = ArrayList<RecommendationParams>(recommendationSize)
                repeat(recommendationSize) {
                    recommendations.add(RecommendationParams.CREATOR.createFromParcel(source))
                }

                return DetailsInitialParams(
                    mTitle,
                    analyticsName,
                    mDescription,
                    mProgressMultiplier,
                    mColorId,
                    mFastingMinutes,
                    recommendations
                )
            }

            override fun newArray(size: Int): Array<DetailsInitialParams?> = arrayOfNulls(size)
        }
    }
    // endregion
}
