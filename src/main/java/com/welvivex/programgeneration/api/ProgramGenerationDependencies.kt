/*
 * Declares the two program-generation use cases a host must supply; its companion extends
 * LazySingletonWithProvider typed to this interface.
 */
package com.welvivex.programgeneration.api

import com.welvivex.base.api.LazySingletonWithProvider

interface ProgramGenerationDependencies {
    fun provideProgramGenerationUseCase(): ProgramGenerationUseCase
    fun provideProgramGenerationEventUseCase(): ProgramGenerationEventUseCase
    companion object : LazySingletonWithProvider<ProgramGenerationDependencies>()
}
