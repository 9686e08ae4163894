/*
 * Gives Dagger a StoriesService that the injected Retrofit builds from the interface.
 */
package com.welvivex.stories.bl.api

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class StoriesApiModule {

    @Provides
    fun provideStoriesService(retrofit: Retrofit): StoriesService = retrofit.create(StoriesService::class.java)
}
