package com.welvivex.stories.api

import com.welvivex.stories.api.model.StoryModel
import io.reactivex.rxjava3.core.Single

interface StoriesGetUseCase {
    fun getStories(): Single<List<StoryModel>>
    /**
     * A missing story arrives as an error, since a Single cannot emit null.
     */
    fun getStory(slug: String): Single<StoryModel>
    fun getStoryById(id: String): Single<StoryModel>
}
