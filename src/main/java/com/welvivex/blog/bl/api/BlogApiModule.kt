/*
 * Dagger module supplying BlogService, built by the injected Retrofit instance from the interface.
 */
package com.welvivex.blog.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class BlogApiModule {

    @Provides
    fun provideGymService(retrofit: Retrofit): BlogService =
        retrofit.create(BlogService::class.java)
}
