/*
 * Marker parameters that hold no data. The parcel still carries one int, so reading and writing
 * use a matching slot.
 */
package com.welvivex.history.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

public class TrainingPlaningInitialParams : InitialParams {

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<TrainingPlaningInitialParams> = TrainingPlaningInitialParams.Creator()
    }

    public class Creator : Parcelable.Creator<TrainingPlaningInitialParams> {

        override fun createFromParcel(parcel: Parcel): TrainingPlaningInitialParams {
            // The value is thrown away. This read only moves past the int that writeToParcel
            // writes, so any data that follows stays aligned.
            parcel.readInt()
            return TrainingPlaningInitialParams()
        }

        override fun newArray(size: Int): Array<TrainingPlaningInitialParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
