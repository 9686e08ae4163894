/*
 * Carries the arguments for opening a home training screen as parcelable navigation params.
 * writeToParcel writes the seven fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in that same order, so any change to one side must be mirrored on the other.
 */
package com.welvivex.training.api.router

import android.os.Parcel
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.PlanStateModel

data class HomeTrainingInitialParams(
    val workOutDayId: String,
    val title: String,
    val trainingImage: String,
    val complexity: String,
    val state: PlanStateModel,
    val screenSource: String? = null,
    val extraTrainingModel: ExtraTrainingModel? = null
) : InitialParams {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(workOutDayId)
        writeString(title)
        writeString(trainingImage)
        writeString(complexity)
        // The enum is stored by its name and rebuilt with valueOf, so the stored name must match
        // an existing PlanStateModel constant or reading throws.
        writeString(state.name)
        writeString(screenSource)
        // writeParcelable accepts null, so a missing extra model is read back as null.
        writeParcelable(extraTrainingModel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeTrainingInitialParams> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The first four strings use !! because they are written from non-null properties,
            // while screenSource is read without it and may stay null.
            HomeTrainingInitialParams(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                PlanStateModel.valueOf(readString()!!),
                readString(),
                readParcelable<ExtraTrainingModel?>(HomeTrainingInitialParams::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<HomeTrainingInitialParams?> = arrayOfNulls(size)
    }
}
