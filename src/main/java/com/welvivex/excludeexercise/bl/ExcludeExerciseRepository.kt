/*
 * Declares one read and one save per tab. Reads are Singles of domain models; saves are
 * Completables that take ExcludeExerciseSaveModel lists.
 */
package com.welvivex.excludeexercise.bl

import com.welvivex.excludeexercise.api.model.ExcludeExerciseGroupModel
import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import com.welvivex.excludeexercise.api.model.ExcludeMedicalIndicationModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Contract that ExcludeExerciseInteractor delegates to one for one. ExcludeExerciseRepositoryImpl
 * is bound to it in ExcludeExerciseDomainBinder.
 */
interface ExcludeExerciseRepository {

    fun getExcludeByExercise(): Single<List<ExcludeExerciseGroupModel>>

    fun getExcludeByMedicalIndication(): Single<List<ExcludeMedicalIndicationModel>>

    /**
     * Both saves take the same save model; which method is called decides which tab's list on the
     * server changes.
     */
    fun updateExcludeExercises(items: List<ExcludeExerciseSaveModel>): Completable

    fun updateExcludeMedical(items: List<ExcludeExerciseSaveModel>): Completable
}
