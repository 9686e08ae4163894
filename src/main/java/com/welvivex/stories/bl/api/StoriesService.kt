/*
 * Retrofit endpoints for stories, all at API version v4.0: the whole list, one story looked up by
 * slug or by id, and marking a story as read. Reads come back as a Single of parsed responses.
 */
package com.welvivex.stories.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.stories.bl.models.StoriesResponse
import com.welvivex.stories.bl.models.StoryResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StoriesService {

    @ApiVersion("v4.0")
    @GET("story/stories/")
    fun getStories(): Single<StoriesResponse>

    @ApiVersion("v4.0")
    @GET("story/stories/{slug}/")
    fun getStory(@Path("slug") slug: String): Single<StoryResponse>

    @ApiVersion("v4.0")
    @GET("story/story-by-id/{story_id}/")
    fun getStoryById(@Path("story_id") storyId: String): Single<StoryResponse>

    /**
     * Sends no body and only signals success or failure through the Completable.
     */
    @ApiVersion("v4.0")
    @POST("story/stories/{storyId}/read/")
    fun readStory(@Path("storyId") id: String): Completable
}
