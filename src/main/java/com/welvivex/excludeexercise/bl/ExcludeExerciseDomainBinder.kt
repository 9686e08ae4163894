/*
 * Binds the four read and save use cases to ExcludeExerciseInteractor, and the event use case to
 * ExcludeExercisesEventInteractor. ExcludeExerciseInteractor has no scope annotation, so each of
 * the four bindings gets its own instance. Each instance holds only the repository, so they all
 * behave alike.
 */
package com.welvivex.excludeexercise.bl

import com.welvivex.excludeexercise.api.ExcludeByExerciseGetUseCase
import com.welvivex.excludeexercise.api.ExcludeByExerciseSetUseCase
import com.welvivex.excludeexercise.api.ExcludeByMedicalIndicationGetUseCase
import com.welvivex.excludeexercise.api.ExcludeByMedicalIndicationSetUseCase
import com.welvivex.excludeexercise.api.ExcludeExercisesEventUseCase
import com.welvivex.excludeexercise.bl.analytics.ExcludeExercisesEventInteractor
import dagger.Binds
import dagger.Module

@Module
interface ExcludeExerciseDomainBinder {

    @Binds
    fun provideExcludeExerciseRepository(impl: ExcludeExerciseRepositoryImpl): ExcludeExerciseRepository

    @Binds
    fun provideExcludeByExerciseGetUseCase(impl: ExcludeExerciseInteractor): ExcludeByExerciseGetUseCase

    @Binds
    fun provideExcludeByMedicalIndicationGetUseCase(impl: ExcludeExerciseInteractor): ExcludeByMedicalIndicationGetUseCase

    @Binds
    fun provideExcludeByExerciseSetUseCase(impl: ExcludeExerciseInteractor): ExcludeByExerciseSetUseCase

    @Binds
    fun provideExcludeByMedicalIndicationSetUseCase(impl: ExcludeExerciseInteractor): ExcludeByMedicalIndicationSetUseCase

    /**
     * Analytics goes to a separate class, not to the interactor above.
     */
    @Binds
    fun provideExcludeExercisesEventUseCase(impl: ExcludeExercisesEventInteractor): ExcludeExercisesEventUseCase
}
