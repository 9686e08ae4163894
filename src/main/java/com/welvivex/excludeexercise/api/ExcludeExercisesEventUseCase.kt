/*
 * Declares tracking calls for opening the exclusion screen, switching tabs and saving the excluded
 * item strings; MEDICAL and EXERCISES are shared string constants.
 */
package com.welvivex.excludeexercise.api

interface ExcludeExercisesEventUseCase {

    fun trackTrainingsExcludeOpen()
    fun trackTrainingsExcludeChangeTab(tab: String)
    fun trackTrainingsExcludeSave(
        tab: String,
        excluded: List<String>
    )


    companion object {
        const val MEDICAL = "medical"
        const val EXERCISES = "exercises"
    }
}
