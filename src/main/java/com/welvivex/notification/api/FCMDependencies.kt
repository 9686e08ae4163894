/*
 * Declares the four push token and notification state use cases a component must provide;
 * FCMBlComponent implements it, and the companion extends LazySingletonWithProvider for this type.
 */
package com.welvivex.notification.api

import com.welvivex.base.api.LazySingletonWithProvider

interface FCMDependencies {

    fun providePushTokenGetUseCase(): PushTokenGetUseCase

    fun provideNotificationStateUseCase(): NotificationStateUseCase

    fun provideResetPushTokenUseCase(): ResetPushTokenUseCase

    fun provideRegisterPushTokenUseCase(): RegisterPushTokenUseCase

    companion object : LazySingletonWithProvider<FCMDependencies>()
}
