/*
 * Carries three required strings through an Android Parcel so they can be passed as initial
 * parameters, and writeToParcel and CREATOR must keep the same field order.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams

data class ExerciseInitialParams(
  val workOutDayId: String,
  val title: String,
  val complexity: String
) : InitialParams {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ExerciseInitialParams> = object : Parcelable.Creator<ExerciseInitialParams> {
      // Reads the strings back in the order they were written, and a null in any slot makes the !!
      // throw NullPointerException.
      override fun createFromParcel(source: Parcel): ExerciseInitialParams = ExerciseInitialParams(
          source.readString()!!,
          source.readString()!!,
          source.readString()!!
      )

      override fun newArray(size: Int): Array<ExerciseInitialParams?> = arrayOfNulls(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(workOutDayId)
    dest.writeString(title)
    dest.writeString(complexity)
  }
}
