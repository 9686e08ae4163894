/*
 * Declares the write side for exercise exclusions, saving id and selection pairs as a Completable.
 */
package com.welvivex.excludeexercise.api

import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import io.reactivex.rxjava3.core.Completable

interface ExcludeByExerciseSetUseCase {

    fun updateExcludeExercises(items: List<ExcludeExerciseSaveModel>): Completable
}
