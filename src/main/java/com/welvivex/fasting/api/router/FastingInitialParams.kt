/*
 * Carries one screen-source string as navigation initial params. It is written into a Parcel and
 * rebuilt by CREATOR, which reads that one string back.
 */
package com.welvivex.fasting.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams

data class FastingInitialParams(val screenSource: String): InitialParams {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(screenSource)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by name when unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FastingInitialParams> {
            // The !! throws if the Parcel yields null here, so reads must mirror writeToParcel.
            override fun createFromParcel(source: Parcel) = FastingInitialParams(source.readString()!!)
            override fun newArray(size: Int): Array<FastingInitialParams?> = arrayOfNulls(size)
        }
    }
}
