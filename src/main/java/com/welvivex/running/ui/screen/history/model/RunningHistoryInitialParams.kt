/*
 * Passes a marathon id to the running history screen as Parcelable navigation params, writing and
 * reading that single string through a Parcel.
 */
package com.welvivex.running.ui.screen.history.model

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

class RunningHistoryInitialParams(val marathonId: String) : InitialParams {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(marathonId) }
    companion object { @JvmField val CREATOR: Parcelable.Creator<RunningHistoryInitialParams> = Creator() }
    class Creator : Parcelable.Creator<RunningHistoryInitialParams> {
        override fun createFromParcel(parcel: Parcel): RunningHistoryInitialParams {
            // The non-null assertion means a parcel holding a null string here throws instead of
            // producing a null id.
            return RunningHistoryInitialParams(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RunningHistoryInitialParams?> {
            return arrayOfNulls(size)
        }
    }
}
