/*
 * Packs four required strings, an enum state, an optional source string and an optional nested
 * parcelable extra into a Parcel. It rebuilds them in the same seven-slot order.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.PlanStateModel

data class ProgramInitialParams (
  val workOutDayId: String,
  val title: String,
  val trainingImage: String,
  val state: PlanStateModel,
  val complexity: String,
  val screenSource: String? = null,
  val extra: ExtraTrainingModel? = null // optional
) : InitialParams {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProgramInitialParams> = object : Parcelable.Creator<ProgramInitialParams> {
      override fun createFromParcel(source: Parcel): ProgramInitialParams = ProgramInitialParams(
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          PlanStateModel.valueOf(source.readString()!!),
          source.readString()!!,
          source.readString(),
          source.readParcelable(ProgramInitialParams::class.java.classLoader)
      )

      override fun newArray(size: Int): Array<ProgramInitialParams?> = arrayOfNulls(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(workOutDayId)
    writeString(title)
    writeString(trainingImage)
    writeString(state.name)
    writeString(complexity)
    writeString(screenSource)
    writeParcelable(extra, flags)
  }
}
