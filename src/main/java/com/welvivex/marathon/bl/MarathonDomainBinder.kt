/*
 * Maps the marathon, running, form and analytics interfaces to their implementations, so the
 * component can inject each one by interface. MarathonInteractor backs both MarathonUseCase and
 * MarathonContentUseCase. FormInteractor backs both FormGetUseCase and FormSetUseCase.
 */
package com.welvivex.marathon.bl

import com.welvivex.marathon.api.FormGetUseCase
import com.welvivex.marathon.api.FormSetUseCase
import com.welvivex.marathon.api.MarathonContentUseCase
import com.welvivex.marathon.api.MarathonRunningHistoryUseCase
import com.welvivex.marathon.api.MarathonRunningUseCase
import com.welvivex.marathon.api.MarathonUseCase
import com.welvivex.marathon.api.analytics.FormEventsUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.RunningEventsUseCase
import com.welvivex.marathon.bl.analytics.FormEventsInteractor
import com.welvivex.marathon.bl.analytics.MarathonEventsInteractor
import com.welvivex.marathon.bl.analytics.RunningEventsInteractor
import dagger.Binds
import dagger.Module

@Module
interface MarathonDomainBinder {

    @Binds
    fun provideMarathonRepository(repository: MarathonRepositoryImpl): MarathonRepository

    @Binds
    fun provideMarathonUseCase(useCase: MarathonInteractor): MarathonUseCase

    @Binds
    fun provideMarathonRunningRepository(repository: MarathonRunningRepositoryImpl): MarathonRunningRepository

    @Binds
    fun provideMarathonRunningUseCase(useCase: MarathonRunningInteractor): MarathonRunningUseCase

    @Binds
    fun provideMarathonBlogUseCase(useCase: MarathonInteractor): MarathonContentUseCase

    @Binds
    fun provideMarathonEventsUseCase(useCase: MarathonEventsInteractor): MarathonEventsUseCase

    @Binds
    fun provideMarathonRunningHistoryUseCase(useCase: MarathonRunningHistoryInteractor): MarathonRunningHistoryUseCase

    @Binds
    fun provideRunningEventsUseCase(interactor: RunningEventsInteractor): RunningEventsUseCase

    @Binds
    fun provideFormRepository(repository: FormRepositoryImpl): FormRepository

    /**
     * FormInteractor carries no scope annotation, so the get and set use cases may be separate
     * instances; they still share state through the scoped repository.
     */
    @Binds
    fun provideFormGetUseCase(useCase: FormInteractor): FormGetUseCase

    @Binds
    fun provideFormSetUseCase(useCase: FormInteractor): FormSetUseCase

    /**
     * FormRepositoryImpl depends on FormEventsUseCase, so this binding must stay for the
     * repository to be constructed.
     */
    @Binds
    fun provideFormEventsUseCase(useCase: FormEventsInteractor): FormEventsUseCase
}
