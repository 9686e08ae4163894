/*
 * Navigation parameters carrying a single deeplink string, written to a Parcel by hand and rebuilt
 * through a Creator.
 */
package com.welvivex.stories.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams

data class SlideDeeplinkInitialParams(val deeplink: String) : InitialParams {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deeplink)
    }

    class Creator : Parcelable.Creator<SlideDeeplinkInitialParams> {
        override fun createFromParcel(parcel: Parcel): SlideDeeplinkInitialParams {
            // The deeplink property is non-null, so writeToParcel never writes null, and the !!
            // assertion holds for parcels this class wrote.
            return SlideDeeplinkInitialParams(parcel.readString()!!,)
        }

        override fun newArray(size: Int): Array<SlideDeeplinkInitialParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideDeeplinkInitialParams> = Creator()
    }
}
