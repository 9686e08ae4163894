/*
 * One class serves the read and save use cases of both tabs. Each method returns the repository's
 * Single or Completable as it is, so scheduling and mapping happen in the repository.
 */
package com.welvivex.excludeexercise.bl

import com.welvivex.excludeexercise.api.ExcludeByExerciseGetUseCase
import com.welvivex.excludeexercise.api.ExcludeByExerciseSetUseCase
import com.welvivex.excludeexercise.api.ExcludeByMedicalIndicationGetUseCase
import com.welvivex.excludeexercise.api.ExcludeByMedicalIndicationSetUseCase
import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import javax.inject.Inject

/**
 * Passes every call straight to ExcludeExerciseRepository, for both tabs.
 */
class ExcludeExerciseInteractor @Inject constructor(
    private val repository: ExcludeExerciseRepository
) : ExcludeByExerciseGetUseCase, ExcludeByExerciseSetUseCase,
    ExcludeByMedicalIndicationGetUseCase, ExcludeByMedicalIndicationSetUseCase {

    override fun getExcludeByExercise() = repository.getExcludeByExercise()

    override fun getExcludeByMedicalIndication() = repository.getExcludeByMedicalIndication()

    /**
     * The list goes on as given, and an empty list is forwarded too.
     */
    override fun updateExcludeExercises(items: List<ExcludeExerciseSaveModel>) = repository.updateExcludeExercises(items)

    override fun updateExcludeMedical(items: List<ExcludeExerciseSaveModel>) = repository.updateExcludeMedical(items)
}
