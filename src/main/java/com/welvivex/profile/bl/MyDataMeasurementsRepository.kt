package com.welvivex.profile.bl

import com.welvivex.profile.api.model.MyDataChangesType
import com.welvivex.profile.bl.model.MyDataMeasurements

/**
 * In-memory draft of the weight or goal being entered, not yet sent to the server.
 */
interface MyDataMeasurementsRepository {

    fun getMeasurements(): MyDataMeasurements

    fun addWeight(weight: Double?)

    fun addGoal(goal: Double?)

    fun editMeasurementTime(timestamp: Long)

    /**
     * GOAL when a goal is entered, else WEIGHT when a weight is, else NONE.
     */
    fun getChangesType(): MyDataChangesType

    /**
     * The listener hears the changes type after each weight or goal edit and after a clear.
     */
    fun setOnTypeChangesListener(listener: (type: MyDataChangesType) -> Unit)

    fun validateMeasurements(success: () -> Unit, error: (MyDataChangesType) -> Unit)

    fun hasNotSavedMeasurements(callback: (Boolean) -> Unit)

    fun clearMeasurements()
}
