/*
 * Gathers what the exclude-exercise feature needs from outside: a reader and a writer for exercise
 * exclusions, the same pair for medical-indication exclusions, and event tracking. The companion
 * extends LazySingletonWithProvider, typed to this interface.
 */
package com.welvivex.excludeexercise.api

import com.welvivex.base.api.LazySingletonWithProvider

interface ExcludeExerciseDependencies {

    fun provideExcludeByExerciseGetUseCase(): ExcludeByExerciseGetUseCase
    fun provideExcludeByMedicalIndicationGetUseCase(): ExcludeByMedicalIndicationGetUseCase

    fun provideExcludeByExerciseSetUseCase(): ExcludeByExerciseSetUseCase
    fun provideExcludeByMedicalIndicationSetUseCase(): ExcludeByMedicalIndicationSetUseCase

    fun provideExcludeExercisesEventUseCase(): ExcludeExercisesEventUseCase

    companion object : LazySingletonWithProvider<ExcludeExerciseDependencies>()
}
