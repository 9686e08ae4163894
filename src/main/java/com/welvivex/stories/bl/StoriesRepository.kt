/*
 * Declares the story data source: the full list, lookup by slug or by id, and marking a story
 * read, as Rx Single or Completable results.
 */
package com.welvivex.stories.bl

import com.welvivex.stories.api.model.StoryModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface StoriesRepository {
    fun getStories(): Single<List<StoryModel>>
    fun getStory(slug: String): Single<StoryModel>
    fun getStoryById(id: String): Single<StoryModel>
    fun readStory(id: String): Completable
}
