/*
 * Dagger module that builds the OnboardingService and ChatService network interfaces from the
 * injected Retrofit instance using Retrofit.create.
 */
package com.welvivex.chat.bl

import com.welvivex.chat.bl.services.ChatService
import com.welvivex.chat.bl.services.OnboardingService

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
internal class ChatApiModule {
    @Provides
    fun provideOnboardingService(retrofit: Retrofit): OnboardingService =
        retrofit.create(OnboardingService::class.java)

    @Provides
    fun provideChatService(retrofit: Retrofit): ChatService =
        retrofit.create(ChatService::class.java)
}
