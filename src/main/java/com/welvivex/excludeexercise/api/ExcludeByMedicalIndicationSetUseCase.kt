/*
 * Declares the write side for medical-indication exclusions, saving id and selection pairs as a
 * Completable.
 */
package com.welvivex.excludeexercise.api

import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import io.reactivex.rxjava3.core.Completable

interface ExcludeByMedicalIndicationSetUseCase {

    fun updateExcludeMedical(items: List<ExcludeExerciseSaveModel>): Completable
}
