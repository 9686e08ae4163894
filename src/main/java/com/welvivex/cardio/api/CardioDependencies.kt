/*
 * Declares an interface that supplies the cardio and cardio-events use cases, with a companion
 * extending LazySingletonWithProvider typed to this interface.
 */
package com.welvivex.cardio.api

import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.cardio.api.analytics.CardioEventsUseCase

interface CardioDependencies {

    fun provideCardioUseCase(): CardioUseCase
    fun provideCardioEventsUseCase(): CardioEventsUseCase

    companion object : LazySingletonWithProvider<CardioDependencies>()
}
