/*
 * Dagger module that binds the fasting domain's implementation classes to the interfaces other
 * code injects. A request for an interface is served by the class named in the matching @Binds
 * method. These bindings take effect through FastingBlComponent, which lists this module.
 */
package com.welvivex.fasting.bl

import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase
import com.welvivex.fasting.api.messages.FastingMessagesGetUseCase
import com.welvivex.fasting.bl.analytics.FastingEventInteractor
import com.welvivex.fasting.bl.fasting.ActiveFastingInteractor
import com.welvivex.fasting.bl.fasting.ActiveFastingRepository
import com.welvivex.fasting.bl.fasting.ActiveFastingRepositoryImpl
import com.welvivex.fasting.bl.messages.FastingMessagesInteractor
import dagger.Binds
import dagger.Module

@Module
internal interface FastingBlBinder {
    @Binds
    fun provideActiveFastingRepository(impl: ActiveFastingRepositoryImpl): ActiveFastingRepository

    @Binds
    fun provideFastingRepository(impl: FastingRepositoryImpl): FastingRepository

    /**
     * ActiveFastingInteractor backs both the set and the get use case, so one class serves both
     * reads and writes.
     */
    @Binds
    fun provideActiveFastingSetUseCase(impl: ActiveFastingInteractor): ActiveFastingSetUseCase

    @Binds
    fun provideActiveFastingGetUseCase(impl: ActiveFastingInteractor): ActiveFastingGetUseCase

    @Binds
    fun provideFastingEventsUseCase(impl: FastingEventInteractor): FastingEventsUseCase

    @Binds
    fun provideFastingMessagesGetUseCase(impl: FastingMessagesInteractor): FastingMessagesGetUseCase
}
