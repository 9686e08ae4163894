/*
 * Implements the story query and read use cases by handing each call straight to StoriesRepository
 * and returning its Single or Completable unchanged, so loading and error behaviour come from the
 * repository.
 */
package com.welvivex.stories.bl

import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.StoriesReadUseCase
import com.welvivex.stories.api.model.StoryModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class StoriesInteractor @Inject constructor(
    private val storiesRepository: StoriesRepository
) : StoriesGetUseCase,
    StoriesReadUseCase {
    override fun getStory(slug: String): Single<StoryModel> {
        return storiesRepository.getStory(slug)
    }

    override fun getStoryById(id: String): Single<StoryModel> {
        return storiesRepository.getStoryById(id)
    }

    override fun getStories(): Single<List<StoryModel>> {
        return storiesRepository.getStories()
    }

    /**
     * No subscription happens here, so the caller must subscribe to the returned Completable.
     */
    override fun readStory(id: String): Completable {
        return storiesRepository.readStory(id)
    }
}
