/*
 * Gathers the providers for the stories feature's use cases in one interface: four cover stories,
 * the tutorial, reading and analytics, and four cover slides.
 */
package com.welvivex.stories.api

import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.stories.api.analytics.StoriesEventUseCase

interface StoriesDependencies {
    fun provideStoryTutorialUseCase(): StoryTutorialUseCase
    fun provideStoriesGetUseCase(): StoriesGetUseCase
    fun provideStoriesEventUseCase(): StoriesEventUseCase
    fun provideStoriesReadUseCase(): StoriesReadUseCase

    fun provideSlideGetUseCase(): SlideGetUseCase
    fun provideSlideSetUseCase(): SlideSetUseCase
    fun provideSlideClearUseCase(): SlideClearUseCase
    fun provideSlideSubmitUseCase(): SlideSubmitUseCase

    /**
     * The companion object extends LazySingletonWithProvider, typed to this interface, so that
     * holder is reached through StoriesDependencies itself.
     */
    companion object : LazySingletonWithProvider<StoriesDependencies>()
}
