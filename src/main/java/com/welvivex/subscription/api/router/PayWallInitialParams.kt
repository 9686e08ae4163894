/*
 * Holds the blocking flag and placement for a full paywall screen, and writes them to a Parcel by
 * hand in a fixed order: an int, then the placement's name.
 */
package com.welvivex.subscription.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.subscription.api.model.PaywallPlacementModel

data class PayWallInitialParams(
    val isBlocking: Boolean,
    val placement: PaywallPlacementModel,
) : InitialParams,
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false. Reading treats any nonzero
        // int as true.
        parcel.writeInt(if (isBlocking) 1 else 0)
        parcel.writeString(placement.name)
    }

    companion object CREATOR : Parcelable.Creator<PayWallInitialParams> {
        /**
         * Reads the fields in write order. A missing placement string throws at the !! before
         * valueOf runs.
         */
        override fun createFromParcel(parcel: Parcel): PayWallInitialParams {
            return PayWallInitialParams(
                isBlocking = parcel.readInt() != 0,
                placement = PaywallPlacementModel.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PayWallInitialParams?> = arrayOfNulls(size)
    }
}
