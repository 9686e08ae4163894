/*
 * Carries one marathon's display and running data and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel in a fixed sequence, the Parcel
 * constructor reads them back in that same sequence, and CREATOR hands that constructor to the
 * framework. The partner list is preceded by its size, and the nullable participant count and
 * nested running data are each preceded by a 0/1 presence flag.
 */
package com.welvivex.marathon.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.Date

data class MarathonModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val backgroundImage: String?,
    val partners: List<PartnerModel>,
    val participant: Int?,
    val startDate: Date,
    val liveStartDate: Date,
    val liveFinishDate: Date,
    val buttonColor: String?,
    val textColor: String?,
    val runningEnabled: Boolean,
    val runningGoal: Float,
    var running: MarathonRunning?,
    val isFull : Boolean,
    val fullImage: String?
) : Parcelable {
    /**
     * Reads must match writeToParcel exactly in order and type; adding, removing or reordering a
     * field on one side alone shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        mutableListOf<PartnerModel>().apply {
            // The count written first decides how many partners are read, so an empty list
            // round-trips as a single 0.
            repeat(parcel.readInt()) {
                add(PartnerModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        running = if (parcel.readInt() != 0) parcelableCreator<MarathonRunning>().createFromParcel(
            parcel
        ) else null,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(backgroundImage)
        parcel.writeInt(partners.size)
        partners.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A 0 marks null; otherwise a 1 is followed by the value, e.g. 42 is stored as 1 then 42.
        if (participant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(participant)
        }
        // Dates go through Java serialization and are cast back to Date when read.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(liveStartDate)
        parcel.writeSerializable(liveFinishDate)
        parcel.writeString(buttonColor)
        parcel.writeString(textColor)
        parcel.writeInt(if (runningEnabled) 1 else 0)
        parcel.writeFloat(runningGoal)
        // Same presence flag as participant, so the constructor can skip the nested read when
        // running is null.
        if (running == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            running!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFull) 1 else 0)

        // fullImage is written last, so it must also be the last value the constructor reads.
        parcel.writeString(fullImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarathonModel> = object : Parcelable.Creator<MarathonModel> {
            override fun createFromParcel(parcel: Parcel): MarathonModel {
                return MarathonModel(parcel)
            }

            override fun newArray(size: Int): Array<MarathonModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
