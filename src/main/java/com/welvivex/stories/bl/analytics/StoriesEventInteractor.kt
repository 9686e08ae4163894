/*
 * Turns each story-viewer action reported through StoriesEventUseCase into an analytics call by
 * pairing it with a fixed event name from the companion object. The event object is passed
 * unchanged to the inherited trackEvent, which works with the AnalyticsRepository given to the
 * base class. The class holds no state of its own, so the methods can be called in any order and
 * are independent of each other.
 */
package com.welvivex.stories.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.stories.api.analytics.StoriesEventUseCase
import com.welvivex.stories.api.analytics.event.CloseEvent
import com.welvivex.stories.api.analytics.event.DeeplinkEvent
import com.welvivex.stories.api.analytics.event.OpenEvent
import com.welvivex.stories.api.analytics.event.PaywallEvent
import com.welvivex.stories.api.analytics.event.ReadEvent
import com.welvivex.stories.api.analytics.event.ShareEvent
import com.welvivex.stories.api.analytics.event.SlideEvent
import com.welvivex.stories.api.analytics.event.StoryBlogOpenModallyEvent

import javax.inject.Inject

class StoriesEventInteractor @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : BaseAnalyticsInteractor(analyticsRepository), StoriesEventUseCase {

    override fun storyOpenEvent(event: OpenEvent) {
        trackEvent(STORY_OPEN, event)
    }

    /**
     * Next and previous slide both take a SlideEvent; only the event name tells the two directions
     * apart.
     */
    override fun storyNextSlideEvent(event: SlideEvent) {
        trackEvent(NEXT_SLIDE, event)
    }

    override fun storyPreviousSlideEvent(event: SlideEvent) {
        trackEvent(PREVIOUS_SLIDE, event)
    }

    override fun storyCloseEvent(event: CloseEvent) {
        trackEvent(STORY_CLOSE, event)
    }

    override fun storyReadEvent(event: ReadEvent) {
        trackEvent(STORY_READ, event)
    }

    override fun storyDeeplinkEvent(event: DeeplinkEvent) {
        trackEvent(SLIDE_DEEPLINK, event)
    }

    /**
     * Showing the paywall and subscribing from it use the same PaywallEvent type and are recorded
     * under different names.
     */
    override fun storyShowPaywallEvent(event: PaywallEvent) {
        trackEvent(SHOW_PAYWALL, event)
    }

    override fun storyPaywallSubscribeEvent(event: PaywallEvent) {
        trackEvent(SUBSCRIBE, event)
    }

    /**
     * The screenshot, copy-tag and share methods all take a ShareEvent and differ only in the name
     * they record.
     */
    override fun storyScreenshotEvent(event: ShareEvent) {
        trackEvent(SLIDE_SCREENSHOT, event)
    }

    override fun storyCopyTagEvent(event: ShareEvent) {
        trackEvent(SLIDE_COPY_TAG, event)
    }

    override fun storyShareInstagramEvent(event: ShareEvent) {
        trackEvent(SLIDE_SHARE, event)
    }

    override fun storyBlogStoryOpenArticleModally(event: StoryBlogOpenModallyEvent) {
        trackEvent(BLOG_STORY_OPEN_ARTICLE_MODALLY, event)
    }

    /**
     * These strings are the event names that get recorded, so renaming a value changes what
     * appears in analytics for that action.
     */
    companion object {

        private const val STORY_OPEN = "stories_open"
        /**
         * Moving to the next slide is recorded as "right" and moving to the previous slide as
         * "left".
         */
        private const val NEXT_SLIDE = "stories_right"
        private const val PREVIOUS_SLIDE = "stories_left"
        private const val STORY_CLOSE = "stories_close"
        private const val STORY_READ = "stories_full_read"
        private const val SLIDE_DEEPLINK = "stories_deeplink_button"
        private const val SHOW_PAYWALL = "stories_paywall_show"
        private const val SUBSCRIBE = "stories_subscribe"

        private const val SLIDE_SCREENSHOT = "stories_screenshot"
        private const val SLIDE_COPY_TAG = "stories_copy_tag"
        private const val SLIDE_SHARE = "stories_insta_share"

        /**
         * Unlike the other names, this one has no "stories_" prefix.
         */
        private const val BLOG_STORY_OPEN_ARTICLE_MODALLY = "blog_story_open_article_modally"
    }
}
