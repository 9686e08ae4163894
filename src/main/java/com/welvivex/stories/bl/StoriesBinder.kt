/*
 * Maps each stories use case interface, plus the two repository interfaces, onto a concrete class
 * in Dagger's graph. StoriesInteractor backs both story use cases, StoriesEventInteractor backs
 * the event use case, and SlideInteractor backs the five slide and tutorial use cases. Callers
 * that hold different interfaces can therefore reach the same implementation class.
 */
package com.welvivex.stories.bl

import com.welvivex.stories.api.SlideClearUseCase
import com.welvivex.stories.api.SlideGetUseCase
import com.welvivex.stories.api.SlideSetUseCase
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.StoriesReadUseCase
import com.welvivex.stories.api.StoryTutorialUseCase
import com.welvivex.stories.api.analytics.StoriesEventUseCase
import com.welvivex.stories.bl.analytics.StoriesEventInteractor
import com.welvivex.stories.bl.slide.SlideInteractor
import com.welvivex.stories.bl.slide.SlideRepository
import com.welvivex.stories.bl.slide.SlideRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
internal interface StoriesBinder {
    @Binds
    fun provideStoriesGetUseCase(impl: StoriesInteractor): StoriesGetUseCase

    @Binds
    fun provideStoriesReadUseCase(impl: StoriesInteractor): StoriesReadUseCase

    @Binds
    fun provideStoriesEventUseCase(impl: StoriesEventInteractor): StoriesEventUseCase

    @Binds
    fun provideSlideGetUseCase(impl: SlideInteractor): SlideGetUseCase

    @Binds
    fun provideSlideSetUseCase(impl: SlideInteractor): SlideSetUseCase

    @Binds
    fun provideSlideSubmitUseCase(impl: SlideInteractor): SlideSubmitUseCase

    @Binds
    fun provideSlideClearUseCase(impl: SlideInteractor): SlideClearUseCase

    @Binds
    fun provideStoryTutorialUseCase(impl: SlideInteractor): StoryTutorialUseCase

    /**
     * The repository bindings let interactors depend on interfaces; StoriesInteractor receives
     * StoriesRepository this way.
     */
    @Binds
    fun provideSlideRepository(impl: SlideRepositoryImpl): SlideRepository

    @Binds
    fun provideStoriesRepository(impl: StoriesRepositoryImpl): StoriesRepository
}
