/*
 * Serializes three required strings, a nullable preview path and a boolean through a Parcel, in a
 * fixed slot order that createFromParcel mirrors when it rebuilds the object.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams

data class PauseInitialParams(
  val workOutDayId: String,
  val title: String,
  val complexity: String,
  val previewImagePath: String?,
  val isLastExercise: Boolean
) : InitialParams {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PauseInitialParams> =
        object : Parcelable.Creator<PauseInitialParams> {
          // The first three reads use !!, so a parcel carrying null in any of those slots fails
          // with NullPointerException.
          override fun createFromParcel(source: Parcel): PauseInitialParams =
              PauseInitialParams(
                  source.readString()!!,
                  source.readString()!!,
                  source.readString()!!,
                  source.readString(),
                  source.readInt() != 0
              )

          override fun newArray(size: Int): Array<PauseInitialParams?> = arrayOfNulls(size)
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(workOutDayId)
    dest.writeString(title)
    dest.writeString(complexity)
    dest.writeString(previewImagePath)
    // The flag is stored as the int 1 or 0, and createFromParcel turns any nonzero int back into
    // true.
    dest.writeInt((if (isLastExercise) 1 else 0))
  }
}
