/*
 * Declares the analytics hooks the story screen calls as the user acts on a story. Several calls
 * share an event type: SlideEvent is used for moves in both directions, PaywallEvent for both
 * showing and subscribing, and ShareEvent for the screenshot, tag and sharing actions. For these,
 * the method called, not the event, tells the actions apart.
 */
package com.welvivex.stories.api.analytics

import com.welvivex.stories.api.analytics.event.CloseEvent
import com.welvivex.stories.api.analytics.event.DeeplinkEvent
import com.welvivex.stories.api.analytics.event.OpenEvent
import com.welvivex.stories.api.analytics.event.PaywallEvent
import com.welvivex.stories.api.analytics.event.ReadEvent
import com.welvivex.stories.api.analytics.event.ShareEvent
import com.welvivex.stories.api.analytics.event.SlideEvent
import com.welvivex.stories.api.analytics.event.StoryBlogOpenModallyEvent

/**
 * One call per story action; each passes its typed event on to analytics and returns nothing.
 */
interface StoriesEventUseCase {
    fun storyOpenEvent(event: OpenEvent)
    fun storyNextSlideEvent(event: SlideEvent)
    fun storyPreviousSlideEvent(event: SlideEvent)
    fun storyCloseEvent(event: CloseEvent)
    fun storyReadEvent(event: ReadEvent)
    fun storyDeeplinkEvent(event: DeeplinkEvent)
    fun storyShowPaywallEvent(event: PaywallEvent)
    fun storyPaywallSubscribeEvent(event: PaywallEvent)
    fun storyScreenshotEvent(event: ShareEvent)
    fun storyCopyTagEvent(event: ShareEvent)
    fun storyShareInstagramEvent(event: ShareEvent)
    /**
     * Unlike the others, this event is built from the story id rather than the analytics event
     * name.
     */
    fun storyBlogStoryOpenArticleModally(event: StoryBlogOpenModallyEvent)
}
