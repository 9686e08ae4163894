/*
 * Turns Gson response models into the API-level training progress models. getTrainingProgress maps
 * the home and gym lists item by item and keeps their order, while getTrainingProgressLineItem
 * maps one line entry. Both paths share the same color parsing and the completed-count adjustment
 * in getCompletedCount.
 */
package com.welvivex.trainingprogress.bl.mapper

import android.graphics.Color
import com.welvivex.trainingprogress.api.model.TrainingProgress
import com.welvivex.trainingprogress.api.model.TrainingProgressItem
import com.welvivex.trainingprogress.api.model.TrainingProgressLineItem
import com.welvivex.trainingprogress.bl.model.TrainingProgressItemResponse
import com.welvivex.trainingprogress.bl.model.TrainingProgressLineItemResponse
import com.welvivex.trainingprogress.bl.model.TrainingProgressResponse
import javax.inject.Inject

class TrainingProgressMapper @Inject constructor() {

    fun getTrainingProgress(response: TrainingProgressResponse): TrainingProgress {
        val home = response.home.map { getTrainingProgressItem(it) }
        val gym = response.gym.map { getTrainingProgressItem(it) }
        // The lists are passed positionally, home first and then gym.
        return TrainingProgress(home, gym)
    }

    fun getTrainingProgressLineItem(response: TrainingProgressLineItemResponse): TrainingProgressLineItem {
        // Color.parseColor turns the response's color string into an int and throws
        // IllegalArgumentException on a string it cannot parse. The same applies in
        // getTrainingProgressItem, so one bad color fails the whole list mapping.
        return TrainingProgressLineItem(
            programName = response.programName,
            totalTrainings = response.totalTrainings,
            isEndless = response.isEndless,
            completedTrainings = getCompletedCount(
                totalTrainings = response.totalTrainings, completedTrainings = response.completedTrainings
            ),
            isCurrent = response.isCurrent,
            color = Color.parseColor(response.color),
        )
    }

    private fun getTrainingProgressItem(response: TrainingProgressItemResponse): TrainingProgressItem {
        return TrainingProgressItem(
            id = response.id,
            programName = response.programName,
            description = response.description,
            totalTrainings = response.totalTrainings,
            isEndless = response.isEndless,
            completedTrainings = getCompletedCount(
                totalTrainings = response.totalTrainings,
                completedTrainings = response.completedTrainings
            ),
            isCurrent = response.isCurrent,
            wasCompleted = response.wasCompleted,
            color = Color.parseColor(response.color)
        )
    }

    // Counts beyond the program length wrap around into the current pass
    private fun getCompletedCount(totalTrainings: Int, completedTrainings: Int): Int {
        // Only counts strictly greater than the total wrap around. With a total of 12, 30
        // completed gives 30 % 12 = 6, while exactly 12 stays 12 rather than 0, so a just-finished
        // pass still shows as full.
        return if (completedTrainings > totalTrainings) {
            completedTrainings % totalTrainings
        } else {
            completedTrainings
        }
    }
}
