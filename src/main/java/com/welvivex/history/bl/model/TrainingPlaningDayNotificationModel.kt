/*
 * Holds a planning time as a Long and a notify flag, read from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same order,
 * long then int, because a Parcel is read back in the order it was written.
 */
package com.welvivex.history.bl.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

private const val KEY_PLANNING_TIME = "time"
private const val KEY_PLANNING_NOTIFY = "notify"

data class TrainingPlaningDayNotificationModel(
    @SerializedName(KEY_PLANNING_TIME)
    var time: Long,
    @SerializedName(KEY_PLANNING_NOTIFY)
    var notify: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        // The Boolean is written as 1 or 0, and the constructor reads any non-zero int as true.
        parcel.writeInt(if (notify) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this object up by the name CREATOR when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<TrainingPlaningDayNotificationModel> {
        override fun createFromParcel(parcel: Parcel): TrainingPlaningDayNotificationModel {
            return TrainingPlaningDayNotificationModel(parcel)
        }

        override fun newArray(size: Int): Array<TrainingPlaningDayNotificationModel?> {
            return arrayOfNulls(size)
        }
    }

}
