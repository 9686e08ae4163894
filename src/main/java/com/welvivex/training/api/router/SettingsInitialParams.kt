/*
 * Passes a single required identifier string through a Parcel as an initial parameter.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams

data class SettingsInitialParams(
  val exerciseId: String
) : InitialParams {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SettingsInitialParams> =
        object : Parcelable.Creator<SettingsInitialParams> {
          override fun createFromParcel(source: Parcel): SettingsInitialParams =
              SettingsInitialParams(source.readString()!!)

          override fun newArray(size: Int): Array<SettingsInitialParams?> = arrayOfNulls(size)
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(exerciseId)
  }
}
