/*
 * Checks the stories use cases against the StubServer: the list of stories with their slides,
 * marking a story read, lookup by slug and by id, the not-found error, and moving between slides
 * of a submitted story. In setUp the server properties are set first, then every cached dependency
 * is reset, then a new user signs in. Each test therefore starts with a new user and fresh use
 * case instances.
 */
package com.welvivex.stories

import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.stories.api.model.StorySlideTypeModel
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoriesTest {

    private lateinit var stories: StoriesDependencies

    @Before
    fun setUp() {
        // Reading the property starts the server on first use and sets the host and music URL
        // properties. It comes before init, so the properties are already in place when the reset
        // components are next built.
        TestGraph.server
        TestGraph.init()
        // signIn creates a new server user and saves its token and id in the session, so the
        // requests below are made as that user.
        TestGraph.signIn()
        stories = StoriesDependencies.get()
    }

    @Test
    fun storiesLoadAndAReadStoryReadsBackAsRead() {
        val loaded = stories.provideStoriesGetUseCase().getStories().blockingGet()
        // The ids are compared in order, so the server's order of stories is checked too.
        assertEquals(listOf("st-sleep", "st-warmup", "st-breakfast", "story-morning-water", "story-protein",
            "st-marathon-tutorial"), loaded.map { it.id })
        // A new user has read none of them.
        assertFalse(loaded.any { it.isRead })
        val sleep = loaded.first()
        // The sleep story's three slides are numbered from 0, and only the middle one is a
        // deeplink slide.
        assertEquals(listOf(0, 1, 2), sleep.slides.map { it.position })
        assertEquals(
            listOf(StorySlideTypeModel.STORY, StorySlideTypeModel.DEEPLINK, StorySlideTypeModel.STORY),
            sleep.slides.map { it.slideType }
        )
        // Image paths are resolved against the server's base URL.
        assertTrue(sleep.image.startsWith(TestGraph.server.baseUrl))

        stories.provideStoriesReadUseCase().readStory("st-warmup").blockingAwait()

        // The list is fetched again, so the read flag comes from a new request after readStory has
        // completed.
        val again = stories.provideStoriesGetUseCase().getStories().blockingGet()
        assertEquals(listOf("st-warmup"), again.filter { it.isRead }.map { it.id })
    }

    @Test
    fun aStoryIsFoundBySlugAndById() {
        // getStory takes the slug, and getStoryById below takes the id.
        val warmUp = stories.provideStoriesGetUseCase().getStory("five-minute-warm-up").blockingGet()
        assertEquals("st-warmup", warmUp.id)
        // The video path is resolved against the base URL like images. The first slide autoreplays
        // and the last does not.
        assertEquals(TestGraph.server.baseUrl + "story/media/warmup_1.mp4", warmUp.slides.first().video)
        assertTrue(warmUp.slides.first().autoreplay)
        assertFalse(warmUp.slides.last().autoreplay)

        val breakfast = stories.provideStoriesGetUseCase().getStoryById("st-breakfast").blockingGet()
        assertEquals("quick_breakfasts", breakfast.analyticsEventName)
        assertEquals(StorySlideTypeModel.MODAL_CONTENT, breakfast.slides.single().slideType)
        assertEquals("article-oat-bowls", breakfast.slides.single().contentId)
    }

    @Test
    fun anUnknownStoryReachesTheCallerAsNotFound() {
        // materialize turns the failure into a Notification, so blockingGet returns it instead of
        // throwing. The error must be NotFoundException itself, not some other network error.
        val error = stories.provideStoriesGetUseCase().getStory("no-such-story").materialize().blockingGet().error
        assertTrue(error is NotFoundException)
    }

    @Test
    fun slidesMoveWithinTheSubmittedStoryOnly() {
        val slides = stories.provideStoriesGetUseCase().getStory("sleep-and-recovery").blockingGet().slides
        // Submitting makes these slides the current story. The observer, subscribed afterwards,
        // still receives the first slide as its first value.
        stories.provideSlideSubmitUseCase().submitSlides(slides).blockingAwait()
        val shown = stories.provideSlideGetUseCase().observeSlide().test()
        val move = stories.provideSlideSetUseCase()

        // Each move returns whether it happened. Trace: start at 0; back fails; next to 1; next to
        // 2; next past the last fails; back to 1. Only successful moves emit a slide.
        assertFalse(move.setPreviousSlide().blockingGet())
        assertTrue(move.setNextSlide().blockingGet())
        assertTrue(move.setNextSlide().blockingGet())
        assertFalse(move.setNextSlide().blockingGet())
        assertTrue(move.setPreviousSlide().blockingGet())

        // The emitted values are the start plus the three successful moves: 0, 1, 2, 1.
        shown.assertValues(slides[0], slides[1], slides[2], slides[1])
    }
}
