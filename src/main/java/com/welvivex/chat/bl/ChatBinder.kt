/*
 * Dagger module that binds the chat and profiling use-case interfaces to their interactors, so
 * injecting ChatUseCase or ProfilingUseCase yields those implementations.
 */
package com.welvivex.chat.bl

import com.welvivex.chat.api.ChatUseCase
import com.welvivex.chat.api.ProfilingUseCase
import com.welvivex.chat.bl.controllers.ChatInteractor
import com.welvivex.chat.bl.controllers.ProfilingInteractor

import dagger.Binds
import dagger.Module

@Module
internal interface ChatBinder {
    @Binds
    fun bindChatUseCase(chatInteractor: ChatInteractor): ChatUseCase

    @Binds
    fun bindProfilingUseCase(profilingInteractor: ProfilingInteractor): ProfilingUseCase
}
