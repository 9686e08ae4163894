/*
 * Dagger module that creates the push messages Retrofit service from the injected Retrofit
 * instance.
 */
package com.welvivex.notification.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class PushMessagesApiModule {

    @Provides
    fun providePushMessagesService(retrofit: Retrofit): PushMessagesService = retrofit.create(PushMessagesService::class.java)

}
