/*
 * Carries the data shown in a program-generation summary and flattens it into a Parcel field by
 * field. A Parcel has no field names, so createFromParcel must read in exactly the order
 * writeToParcel writes.
 */
package com.welvivex.programgeneration.api.models

import android.os.Parcel
import android.os.Parcelable

import com.welvivex.settings.api.model.ProgramType
import com.welvivex.settings.api.model.TrainingGender

data class ProgramGenerationSummaryModel(
    val startMessage:String,
    val name:String,
    val age:Int,
    val weight: UnitModel,
    val goalWeight: UnitModel,
    val aproxWeek: Int?,
    val height: List<HeightModel>,
    val achievementGuidelines: String?,
    val sex: TrainingGender,
    val rationName:String,
    val kcal:String,
    val programType: ProgramType
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(startMessage)
            writeString(name)
            writeInt(age)
            // Nested models write inline into this parcel, so the creator rebuilds them with their
            // own createFromParcel at the same position.
            weight.writeToParcel(this, flags)
            goalWeight.writeToParcel(this, flags)
            // presence flag, followed by the value when present
            if (aproxWeek == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(aproxWeek)
            }
            // A count prefix tells the reader how many entries follow: two heights write 2, then
            // two int-and-string pairs, and the reader maps 0 until 2.
            writeInt(height.size)
            height.forEach {
                it.writeToParcel(this, flags)
            }
            // achievementGuidelines may be null and is the only string read back without
            // requireNotNull.
            writeString(achievementGuidelines)
            writeString(sex.name)
            writeString(rationName)
            writeString(kcal)
            writeString(programType.name)
        }
    }
    companion object CREATOR : Parcelable.Creator<ProgramGenerationSummaryModel> {
        override fun createFromParcel(parcel: Parcel) =
            ProgramGenerationSummaryModel(
                requireNotNull(parcel.readString()),
                requireNotNull(parcel.readString()),
                parcel.readInt(),
                UnitModel.createFromParcel(parcel),
                UnitModel.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                (0 until parcel.readInt()).map { HeightModel.createFromParcel(parcel) },
                parcel.readString(),
                TrainingGender.valueOf(requireNotNull(parcel.readString())),
                requireNotNull(parcel.readString()),
                requireNotNull(parcel.readString()),
                ProgramType.valueOf(requireNotNull(parcel.readString()))
            )

        override fun newArray(size: Int): Array<ProgramGenerationSummaryModel?> {
            return arrayOfNulls(size)
        }

    }

}
