/*
 * Loads stories from the remote service, maps them to StoryModel values together with subscription
 * products, and starts image prefetches for them. Each read runs the service call on the io
 * scheduler, then waits for the subscription check before mapping. After a successful load, cover
 * and slide images are passed to ImageLoader. Only the list call replaces failures with a
 * fallback.
 */
package com.welvivex.stories.bl

import android.content.Context

import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.stories.api.model.StoryModel
import com.welvivex.stories.bl.api.StoriesService
import com.welvivex.stories.bl.mapper.StoriesMapper
import com.welvivex.stories.bl.models.StoriesResponse
import com.welvivex.stories.bl.models.StoryResponse
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.entity.SubscriptionEntity

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class StoriesRepositoryImpl @Inject constructor(
    private val mapper: StoriesMapper,
    private val service: StoriesService,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val context: Context
) : StoriesRepository {

    /**
     * Failures in the service call, the subscription check or the mapping are logged and become an
     * empty list, so this Single never errors. Because doOnSuccess comes after the fallback, the
     * prefetch also runs on that empty list and loads nothing.
     */
    override fun getStories(): Single<List<StoryModel>> = service.getStories()
        .subscribeOn(Schedulers.io())
        .flatMap { stories ->
            loadProductsIfContentLocked(stories).map { products ->
                mapper.getStories(stories, products)
            }
        }
        .doOnError(Timber::e)
        .onErrorReturnItem(emptyList())
        .doOnSuccess { stories ->
            fetchStoryImages(stories)
        }

    /**
     * Unlike getStories, failures are logged and still reach the subscriber. Only slide images are
     * prefetched, and blank strings are not filtered out here.
     */
    override fun getStory(slug: String): Single<StoryModel> {
        return service.getStory(slug)
            .subscribeOn(Schedulers.io())
            .flatMap { story ->
                loadProductsIfContentLocked().map { products ->
                    mapper.getStory(story, products)
                }
            }
            .doOnError(Timber::e)
            .doOnSuccess { story ->
                fetchImages(story.slides.map { it.image })
            }
    }

    /**
     * Same pipeline as getStory, but the story is looked up by id instead of slug.
     */
    override fun getStoryById(id: String): Single<StoryModel> {
        return service.getStoryById(id)
            .subscribeOn(Schedulers.io())
            .flatMap { story ->
                loadProductsIfContentLocked().map { products ->
                    mapper.getStory(story, products)
                }
            }
            .doOnError(Timber::e)
            .doOnSuccess { story ->
                fetchImages(story.slides.map { it.image })
            }
    }

    private fun mapStory(story: StoryResponse): StoryModel {
        return mapper.getStory(story, emptyList())
    }

    // Subscription products are only needed when the user has no active subscription.
    private fun loadProductsIfContentLocked(stories: StoriesResponse? = null): Single<List<SubscriptionEntity>> {
        return subscriptionsInfoUseCase.hasActiveSubscription().flatMap { subscription ->
            if (!subscription.hasSubscription)
                loadProductModels()
            else
                Single.just(emptyList())
        }
    }

    /**
     * Errors from this call pass to the caller without logging.
     */
    override fun readStory(id: String): Completable {
        return service.readStory(id)
            .subscribeOn(Schedulers.io())
    }

    private fun loadProductModels() = subscriptionsInfoUseCase.getSubscriptions()

    private fun fetchStoryImages(stories: List<StoryModel>) {
        // Example: covers "a" and "" plus slides "b" and "c" give the list a, b, c, because blank
        // entries are dropped.
        val topImages = stories.map { it.image }.filter { it.isNotBlank() }
        val storyImages = stories.flatMap { it.slides }.map { it.image }.filter { it.isNotBlank() }
        fetchImages(topImages + storyImages)
    }

    private fun fetchImages(images: List<String>) {
        // Each image gets its own ImageLoader call, and nothing from fetch is kept or checked.
        images.forEach { image ->
            ImageLoader
                .with(context)
                .load(image)
                .fetch()
        }
    }
}
