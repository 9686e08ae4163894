/*
 * Exposes the chat and profiling use cases as one dependency set, reachable through a lazily held
 * singleton on the companion.
 */
package com.welvivex.chat.api

import com.welvivex.base.api.LazySingletonWithProvider

interface ChatDependencies {
    fun provideChatUseCase(): ChatUseCase
    fun provideProfilingUseCase(): ProfilingUseCase

    companion object : LazySingletonWithProvider<ChatDependencies>()
}
