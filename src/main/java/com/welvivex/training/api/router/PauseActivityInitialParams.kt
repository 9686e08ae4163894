/*
 * Moves three required strings, an optional image path and a last-exercise flag through a Parcel.
 * The CREATOR reads exactly the sequence writeToParcel writes, so adding or reordering a field
 * means changing both sides together.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams

data class PauseActivityInitialParams(
  val workOutDayId: String,
  val title: String,
  val complexity: String,
  val previewImagePath: String?,
  val isLastExercise: Boolean
) : InitialParams {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PauseActivityInitialParams> =
        object : Parcelable.Creator<PauseActivityInitialParams> {
          // The fourth string may be null and is passed through as is. The last slot is an int, so
          // any nonzero value, such as 1, reads back as true.
          override fun createFromParcel(source: Parcel): PauseActivityInitialParams =
              PauseActivityInitialParams(
                  source.readString()!!,
                  source.readString()!!,
                  source.readString()!!,
                  source.readString(),
                  source.readInt() != 0
              )

          override fun newArray(size: Int): Array<PauseActivityInitialParams?> = arrayOfNulls(size)
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(workOutDayId)
    dest.writeString(title)
    dest.writeString(complexity)
    dest.writeString(previewImagePath)
    dest.writeInt((if (isLastExercise) 1 else 0))
  }
}
