/*
 * Binds the notification layer's interfaces to their implementations for FCMBlComponent. All four
 * use case interfaces resolve to PushMessagesInteractor, which carries no scope annotation, so
 * Dagger builds a separate interactor for each request; any state they share lives in the
 * repositories they receive.
 */
package com.welvivex.notification.bl

import com.welvivex.notification.api.NotificationStateUseCase
import com.welvivex.notification.api.PushTokenGetUseCase
import com.welvivex.notification.api.RegisterPushTokenUseCase
import com.welvivex.notification.api.ResetPushTokenUseCase
import dagger.Binds
import dagger.Module

@Module
interface PushMessagesBinder {

    /**
     * Both repository bindings feed PushMessagesInteractor's constructor.
     */
    @Binds
    fun providePushMessagesRepository(
        impl: PushMessagesRepositoryImpl,
    ): PushMessagesRepository

    @Binds
    fun providePushTokenCacheRepository(
        impl: PushTokenCacheRepositoryImpl,
    ): PushTokenCacheRepository

    @Binds
    fun provideRegisterPushTokenUseCase(
        impl: PushMessagesInteractor,
    ): RegisterPushTokenUseCase

    @Binds
    fun provideResetPushTokenUseCase(
        impl: PushMessagesInteractor,
    ): ResetPushTokenUseCase

    @Binds
    fun providePushTokenGetUseCase(
        impl: PushMessagesInteractor,
    ): PushTokenGetUseCase

    @Binds
    fun provideNotificationStateUseCase(
        iml: PushMessagesInteractor,
    ): NotificationStateUseCase
}
