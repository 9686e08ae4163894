/*
 * Bundles a marathon id, a float goal and an optional finish image as Parcelable params for the
 * running screen.
 */
package com.welvivex.running.ui.screen.model

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class RunningInitialParams(
    val marathonId: String,
    val runningGoal: Float,
    val finishImage: String?
) : InitialParams {
    override fun describeContents(): Int { return 0 }
    /**
     * The write order here must match the read order in createFromParcel: string, then float, then
     * nullable string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(marathonId)
        out.writeFloat(runningGoal)
        out.writeString(finishImage)
    }
    companion object { @JvmField val CREATOR: Parcelable.Creator<RunningInitialParams> = Creator() }
    class Creator : Parcelable.Creator<RunningInitialParams> {
        override fun createFromParcel(parcel: Parcel): RunningInitialParams {
            // Only marathonId is asserted non-null; finishImage may come back null, just as it was
            // written.
            return RunningInitialParams(parcel.readString()!!, parcel.readFloat(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RunningInitialParams?> {
            return arrayOfNulls(size)
        }
    }
}
