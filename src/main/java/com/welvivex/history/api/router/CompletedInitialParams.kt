/*
 * Carries a completed workout's details as navigation parameters and converts them to and from an
 * Android Parcel by hand. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, because the Parcel holds only raw values and no field names.
 */
package com.welvivex.history.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.history.api.model.TrainingHighlightModel
import com.welvivex.navigation.presentation.InitialParams

public data class CompletedInitialParams(
    val workOutDayId: String,
    val isGym: Boolean,
    val highlights: List<TrainingHighlightModel>,
    val title: String,
    val completedDate: String,
    val complexity: Int?,
    val userName: String,
    val source: String,
) : InitialParams {

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<CompletedInitialParams> = CompletedInitialParams.Creator()
    }

    public class Creator : Parcelable.Creator<CompletedInitialParams> {

        /**
         * Reads the fields in exactly the order writeToParcel writes them. The non-null assertions
         * throw if a string slot holds null or if the read order drifts from the write order.
         */
        override fun createFromParcel(parcel: Parcel): CompletedInitialParams =
            CompletedInitialParams(
                workOutDayId = parcel.readString()!!,
                isGym = parcel.readInt() != 0,
                highlights = buildList {
                    // The leading int is the highlight count. A list of 3 writes 3 and then three
                    // highlights inline, and a count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(TrainingHighlightModel.CREATOR.createFromParcel(parcel))
                    }
                },
                title = parcel.readString()!!,
                completedDate = parcel.readString()!!,
                complexity = if (parcel.readInt() == 0) null else parcel.readInt(),
                userName = parcel.readString()!!,
                source = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<CompletedInitialParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workOutDayId)
        parcel.writeInt(if (isGym) 1 else 0)
        parcel.writeInt(highlights.size)
        highlights.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(title)
        parcel.writeString(completedDate)
        // A flag int comes before complexity. A value of 4 is written as 1 and then 4, and null is
        // written as a single 0, which the reader checks with its first readInt.
        complexity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(userName)
        parcel.writeString(source)
    }
}
