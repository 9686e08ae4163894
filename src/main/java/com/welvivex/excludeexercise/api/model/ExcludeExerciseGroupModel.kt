/*
 * Carries a named group of exercises across Parcels with hand-written Parcelable code.
 * writeToParcel stores id, group, the exercise count, then each exercise's fields inline, and
 * Creator reads them back in that exact order, so both sides must change together.
 */
package com.welvivex.excludeexercise.api.model

import android.os.Parcel
import android.os.Parcelable

data class ExcludeExerciseGroupModel(
    val id: String,
    val group: String,
    val exercises: List<ExcludeExerciseModel>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(group)
        // The count prefix tells the reader how many exercises follow; an empty group writes just
        // 0.
        parcel.writeInt(exercises.size)
        for (exercise in exercises) {
            exercise.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ExcludeExerciseGroupModel> {
        override fun createFromParcel(parcel: Parcel): ExcludeExerciseGroupModel {
            val id = parcel.readString()!!
            val group = parcel.readString()!!
            val exerciseCount = parcel.readInt()
            val exercises = ArrayList<ExcludeExerciseModel>(exerciseCount)
            for (i in 0 until exerciseCount) {
                // Exercises carry no type marker, so the exercise Creator is called directly: a
                // count of 2 reads two id, title and flag triples.
                exercises.add(ExcludeExerciseModel.CREATOR.createFromParcel(parcel))
            }
            return ExcludeExerciseGroupModel(id, group, exercises)
        }

        override fun newArray(size: Int): Array<ExcludeExerciseGroupModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcludeExerciseGroupModel> = Creator()
    }
}
