/*
 * Keeps the my data draft as one immutable MyDataMeasurements that each edit replaces with a copy.
 * A single listener is told the resulting changes type. Because the class is PerDomain, the draft
 * persists across screens in that scope until clearMeasurements resets the weight, goal and date
 * to a fresh default.
 */
package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.CalendarUtils
import com.welvivex.profile.api.model.MyDataChangesType
import com.welvivex.profile.bl.model.MyDataMeasurements
import javax.inject.Inject

@PerDomain
class MyDataMeasurementsRepositoryImpl @Inject constructor(
    private val calendarUtils: CalendarUtils
) : MyDataMeasurementsRepository {

    /**
     * Starts with no weight or goal and the current time as the entry date.
     */
    private var measurements: MyDataMeasurements = createDefaultMeasurements()
    private var typeChangesListener: ((MyDataChangesType) -> Unit)? = null

    override fun getMeasurements(): MyDataMeasurements = measurements

    override fun addWeight(weight: Double?) {
        measurements = measurements.copy(weight = weight)
        // The type is recomputed, so clearing the weight while a goal is entered still reports
        // GOAL.
        typeChangesListener?.invoke(getChangesType())
    }

    override fun addGoal(goal: Double?) {
        measurements = measurements.copy(goal = goal)
        typeChangesListener?.invoke(getChangesType())
    }

    override fun editMeasurementTime(timestamp: Long) {
        // No listener call here: changing only the date never changes the type, so
        // hasNotSavedMeasurements still reports false after a date-only edit.
        measurements = measurements.copy(measurementTime = timestamp, measurementTimeChanged = true)
    }

    override fun getChangesType(): MyDataChangesType = when {
        // Goal wins over weight: with both entered, validation and the listener see only the goal.
        measurements.goal != null -> MyDataChangesType.GOAL
        measurements.weight != null -> MyDataChangesType.WEIGHT
        else -> MyDataChangesType.NONE
    }

    override fun setOnTypeChangesListener(listener: (type: MyDataChangesType) -> Unit) {
        typeChangesListener = listener
    }

    /**
     * The entered value must be above zero; with nothing entered there is nothing to reject.
     */
    override fun validateMeasurements(success: () -> Unit, error: (MyDataChangesType) -> Unit) {
        val type = getChangesType()
        val value = when (type) {
            MyDataChangesType.GOAL -> measurements.goal
            MyDataChangesType.WEIGHT -> measurements.weight
            MyDataChangesType.NONE -> null
        }
        // Example: goal 0.0 calls error(GOAL); weight 72.5 with no goal calls success; nothing
        // entered also calls success.
        if (value != null && value <= 0.0) error(type) else success()
    }

    override fun hasNotSavedMeasurements(callback: (Boolean) -> Unit) {
        callback(getChangesType() != MyDataChangesType.NONE)
    }

    override fun clearMeasurements() {
        measurements = createDefaultMeasurements()
        // Reports NONE directly, which matches what getChangesType now returns.
        typeChangesListener?.invoke(MyDataChangesType.NONE)
    }

    /**
     * The clock is read each time a default is made, so a clear also resets the entry date to now.
     */
    private fun createDefaultMeasurements() = MyDataMeasurements(
        weight = null,
        goal = null,
        measurementTime = calendarUtils.getCurrentTime(),
        measurementTimeChanged = false
    )
}
