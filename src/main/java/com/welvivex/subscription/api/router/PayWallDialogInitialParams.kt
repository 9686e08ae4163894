/*
 * Holds the button and description resource ids and the placement that a paywall dialog opens
 * with, and writes them to a Parcel by hand. createFromParcel must read the fields in the same
 * order that writeToParcel writes them: two ints, then a string.
 */
package com.welvivex.subscription.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.subscription.api.model.PaywallPlacementModel

data class PayWallDialogInitialParams(
    val buttonResId: Int,
    val descriptionResId: Int,
    val placement: PaywallPlacementModel,
) : InitialParams,
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buttonResId)
        parcel.writeInt(descriptionResId)
        // The enum is stored by its name, so renaming a PaywallPlacementModel constant breaks
        // parcels written before the rename.
        parcel.writeString(placement.name)
    }

    companion object CREATOR : Parcelable.Creator<PayWallDialogInitialParams> {
        override fun createFromParcel(parcel: Parcel): PayWallDialogInitialParams {
            return PayWallDialogInitialParams(
                buttonResId = parcel.readInt(),
                descriptionResId = parcel.readInt(),
                placement = PaywallPlacementModel.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PayWallDialogInitialParams?> = arrayOfNulls(size)
    }
}
