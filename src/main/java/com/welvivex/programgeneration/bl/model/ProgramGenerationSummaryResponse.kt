/*
 * Holds the program-generation summary that Gson fills from the JSON keys named in the
 * SerializedName annotations, and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. Weight, goal
 * weight and each height entry are written and read by their own parcel code. Enums travel as
 * their constant names.
 */
package com.welvivex.programgeneration.bl.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProgramGenerationSummaryResponse(
    @SerializedName("start_message") val startMessage: String,
    @SerializedName("name") val name: String,
    @SerializedName("age") val age: Int,
    @SerializedName("weight") val weight: UnitModelResponse,
    @SerializedName("goal_weight") val goalWeight: UnitModelResponse,
    @SerializedName("aprox_date") val aproxWeek: Int?,
    @SerializedName("height") val height: List<HeightModelResponse>,
    @SerializedName("achivnment_guidelines") val achievementGuidelines: String?,
    @SerializedName("sex") val sex: TrainingGenderResponse,
    @SerializedName("ration_name") val rationName: String,
    @SerializedName("kcal") val kcal: String,
    @SerializedName("program_type") val programType: ProgramTypeResponse
) : Parcelable {
    /**
     * Reads fields back in exactly the order writeToParcel wrote them; a null where a non-null
     * string is expected makes the !! throw, and an unknown enum name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        UnitModelResponse.CREATOR.createFromParcel(parcel),
        UnitModelResponse.CREATOR.createFromParcel(parcel),
        // Presence flag, followed by the value when it is non-zero
        if (parcel.readInt() == 0) null else parcel.readInt(),
        List(parcel.readInt()) { HeightModelResponse.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        TrainingGenderResponse.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        ProgramTypeResponse.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startMessage)
        parcel.writeString(name)
        parcel.writeInt(age)
        weight.writeToParcel(parcel, flags)
        goalWeight.writeToParcel(parcel, flags)
        // A nullable Int is written as a flag, 0 for null or 1 followed by the value, so a week of
        // 0 still comes back as 0 rather than null.
        if (aproxWeek == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aproxWeek)
        }
        // The size prefix lets the constructor rebuild the list with List(size); an empty list
        // writes only 0.
        parcel.writeInt(height.size)
        height.forEach { it.writeToParcel(parcel, flags) }
        // May be null; writeString accepts null, matching the unchecked readString in the
        // constructor.
        parcel.writeString(achievementGuidelines)
        parcel.writeString(sex.name)
        parcel.writeString(rationName)
        parcel.writeString(kcal)
        parcel.writeString(programType.name)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ProgramGenerationSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): ProgramGenerationSummaryResponse =
            ProgramGenerationSummaryResponse(parcel)

        override fun newArray(size: Int): Array<ProgramGenerationSummaryResponse?> =
            arrayOfNulls(size)
    }
}
