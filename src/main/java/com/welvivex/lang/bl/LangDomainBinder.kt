/*
 * Dagger bindings mapping each language interface to one implementation: LangRepositoryImpl,
 * LangInteractor and LangEventsInteractor.
 */
package com.welvivex.lang.bl

import com.welvivex.lang.api.LangEventsUseCase
import com.welvivex.lang.api.LangUseCase
import com.welvivex.lang.bl.bl.LangEventsInteractor
import dagger.Binds
import dagger.Module

@Module
interface LangDomainBinder {
    @Binds
    fun provideLangRepo(impl: LangRepositoryImpl): LangRepository

    @Binds
    fun provideLangUseCase(impl: LangInteractor): LangUseCase


    @Binds
    fun provideLangEventsUseCase(impl: LangEventsInteractor): LangEventsUseCase
}
