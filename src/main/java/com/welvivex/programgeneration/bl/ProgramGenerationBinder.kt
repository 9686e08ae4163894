/*
 * Tells Dagger which implementation backs each program generation use case:
 * ProgramGenerationInteractor and ProgramGenerationEventInteractor. ProgramGenerationBlComponent
 * installs it as one of its modules.
 */
package com.welvivex.programgeneration.bl

import com.welvivex.programgeneration.api.ProgramGenerationEventUseCase
import com.welvivex.programgeneration.api.ProgramGenerationUseCase
import com.welvivex.programgeneration.bl.analytics.ProgramGenerationEventInteractor
import dagger.Binds
import dagger.Module

@Module
interface ProgramGenerationBinder {
    @Binds
    fun provideProgramGenerationUseCase(impl: ProgramGenerationInteractor): ProgramGenerationUseCase

    @Binds
    fun provideProgramGenerationEventUseCase(impl: ProgramGenerationEventInteractor): ProgramGenerationEventUseCase
}
