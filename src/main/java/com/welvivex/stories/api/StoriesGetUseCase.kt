package com.welvivex.stories.api

import com.welvivex.stories.api.model.StoryModel
import io.reactivex.rxjava3.core.Single

interface StoriesGetUseCase {
    fun getStories(): Single<List<StoryModel>>
    /**
     * The story may come back as null, so callers must handle a missing story.
     */
    fun getStory(slug: String): Single<StoryModel?>
    fun getStoryById(id: String): Single<StoryModel?>
}
