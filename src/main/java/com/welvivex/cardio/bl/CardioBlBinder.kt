/*
 * Tells Dagger which concrete class fulfils each interface, so anything that asks for
 * CardioUseCase, CardioRepo or CardioEventsUseCase receives the interactor, the repository
 * implementation or the event interactor.
 */
package com.welvivex.cardio.bl

import com.welvivex.cardio.api.CardioUseCase
import com.welvivex.cardio.api.analytics.CardioEventsUseCase
import com.welvivex.cardio.bl.analytics.CardioEventInteractor
import dagger.Binds
import dagger.Module

@Module
interface CardioBlBinder {

    @Binds
    fun provideCardioUseCase(impl: CardioInteractor): CardioUseCase

    @Binds
    fun provideCardioRepo(impl: CardioRepoImpl): CardioRepo

    @Binds
    fun provideCardioEventsUseCase(impl: CardioEventInteractor): CardioEventsUseCase
}
