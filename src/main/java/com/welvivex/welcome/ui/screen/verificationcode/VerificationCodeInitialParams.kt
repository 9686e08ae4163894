/*
 * Carries the phone number, carrier id list and welcome flag into the verification screen, and
 * packs them into a Parcel by hand. createFromParcel must read in exactly the order writeToParcel
 * writes: phone string, list size, each char sequence, then an int for the flag. Any change to one
 * side needs the same change to the other.
 */
package com.welvivex.welcome.ui.screen.verificationcode

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.welvivex.navigation.presentation.InitialParams

import java.util.ArrayList

data class VerificationCodeInitialParams(
    val phone: String,
    val carrierIdList: List<CharSequence>,
    val isWelcomeState: Boolean
) : InitialParams {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)

        // The size goes first so the reader knows how many entries follow; two carriers are
        // written as 2 and then two char sequences.
        parcel.writeInt(carrierIdList.size)
        carrierIdList.forEach {
            // TextUtils writes the CharSequence with its spans, which a plain writeString would
            // drop.
            TextUtils.writeToParcel(it, parcel, flags)
        }

        // Parcel has no boolean write here, so true becomes 1 and false 0; the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isWelcomeState) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VerificationCodeInitialParams> = object : Parcelable.Creator<VerificationCodeInitialParams> {
            override fun createFromParcel(parcel: Parcel): VerificationCodeInitialParams {
                // readString may return null; the !! below then throws a NullPointerException.
                val phone = parcel.readString()
                val carrierIdListSize = parcel.readInt()
                // Presized to the count read, then filled by the loop.
                val carrierIdList = ArrayList<CharSequence>(carrierIdListSize)
                for (i in 0 until carrierIdListSize) {
                    carrierIdList.add(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
                }

                val isWelcomeState = parcel.readInt() != 0
                return VerificationCodeInitialParams(
                    phone!!,
                    carrierIdList,
                    isWelcomeState
                )
            }

            override fun newArray(size: Int): Array<VerificationCodeInitialParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
