package com.welvivex.history.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One highlight of a completed training, such as its difficulty or the weight lifted.
 * difficultyValue is set only for difficulty highlights.
 */
data class TrainingHighlightModel(
    val title: String,
    val value: String,
    val type: TrainingHighlightType,
    val trainingType: HistoryTrainingType,
    val difficultyValue: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel. Enums go by name, and a null difficultyValue is
     * the single flag 0; otherwise flag 1 then the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(type.name)
        parcel.writeString(trainingType.name)
        difficultyValue?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<TrainingHighlightModel> =
            TrainingHighlightModel.Creator()
    }

    public class Creator : Parcelable.Creator<TrainingHighlightModel> {

        override fun createFromParcel(parcel: Parcel): TrainingHighlightModel =
            TrainingHighlightModel(
                title = parcel.readString()!!,
                value = parcel.readString()!!,
                type = TrainingHighlightType.valueOf(parcel.readString()!!),
                trainingType = HistoryTrainingType.valueOf(parcel.readString()!!),
                difficultyValue = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

        override fun newArray(size: Int): Array<TrainingHighlightModel?> = arrayOfNulls(size)
    }
}
