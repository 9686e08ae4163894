/*
 * Turns a stories response into domain StoryModels, going from getStories through getStory and
 * getSlideModels to getSlide for each slide. Each slide's product is matched against the given
 * subscriptions, and PayWallMapper builds a purchase model only when a match is found. Apart from
 * the injected PayWallMapper the mapper holds no state, and the same subscription list is passed
 * down to every slide.
 */
package com.welvivex.stories.bl.mapper

import com.welvivex.stories.api.model.StoryModel
import com.welvivex.stories.api.model.StorySlideModel
import com.welvivex.stories.api.model.StorySlideTypeModel
import com.welvivex.stories.bl.models.StoriesResponse
import com.welvivex.stories.bl.models.StoryResponse
import com.welvivex.stories.bl.models.StorySlideResponse
import com.welvivex.stories.bl.models.StorySlideTypeResponse
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.bl.mapper.PayWallMapper

import javax.inject.Inject

class StoriesMapper @Inject constructor(private val payWallMapper: PayWallMapper) {

    fun getStories(response: StoriesResponse, subscriptions: List<SubscriptionEntity>): List<StoryModel> =
        response.stories.map { getStory(it, subscriptions) }

    fun getStory(
        storyResponse: StoryResponse,
        subscriptions: List<SubscriptionEntity>,
    ): StoryModel = with(storyResponse) {
        StoryModel(
            id = id,
            analyticsEventName = analyticsName,
            image = image,
            isRead = isRead,
            slides = getSlideModels(slides, subscriptions)
        )
    }

    private fun getSlideModels(
        slides: List<StorySlideResponse>,
        subscriptions: List<SubscriptionEntity>,
    ): List<StorySlideModel> {
        // Position is the slide's index in the response list, so the third slide gets position 2.
        return slides.mapIndexed { index, slideResponse -> getSlide(index, slideResponse, subscriptions) }
    }

    private fun getSlide(
        index: Int,
        response: StorySlideResponse,
        subscriptions: List<SubscriptionEntity>,
    ): StorySlideModel {
        val subscription = subscriptions.find { it.productId == response.product?.productId }
        // The trial subscription is optional and may be null when it is passed to the paywall
        // mapper.
        val trialSubscription = subscriptions.find { it.productId == response.product?.trialProductId }
        // The paywall product is built only when the slide's main subscription is available
        val product = if (subscription != null && response.product != null) {
            payWallMapper.getPurchaseModel(response.product, subscription, trialSubscription)
        } else {
            null
        }
        return with(response) {
            StorySlideModel(
                id = id,
                position = index,
                image = image,
                video = video,
                isPaid = isPaid,
                deeplinkText = deeplinkText,
                deeplink = deeplink,
                product = product,
                slideType = getSlideType(slideType),
                contentId = contentId,
                autoreplay = autoreplay ?: false,
            )
        }
    }

    /**
     * The when has no else branch, so adding a StorySlideTypeResponse value stops compilation here
     * until a mapping is added.
     */
    private fun getSlideType(response: StorySlideTypeResponse): StorySlideTypeModel = when (response) {
        StorySlideTypeResponse.STORY -> StorySlideTypeModel.STORY
        StorySlideTypeResponse.DEEPLINK -> StorySlideTypeModel.DEEPLINK
        StorySlideTypeResponse.MODAL_CONTENT -> StorySlideTypeModel.MODAL_CONTENT
    }
}
