/*
 * Drives StoryActivity in Robolectric. open fetches a story by id, submits its slides, starts the
 * activity with the story's analytics name, id and slide count, and taps away the tutorial. slide
 * finds the fragment now in the container, and tap sends a short touch to the container's right or
 * left edge, then settles. Between them the tests check which fragment a slide gets, the deeplink
 * button, the paywall on a paid slide, when the story counts as read, and the result handed back
 * by a deeplink.
 */
package com.welvivex.stories.ui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.stories.api.router.SlideDeeplinkInitialParams
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.photo.SlidePhotoFragment
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.stories.ui.screen.video.SlideVideoFragment
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 40: a story opened as the blog opens it (its slides submitted, then StoryActivity). */
@RunWith(RobolectricTestRunner::class)
class StoryScreenTest {

    /**
     * A getter, because the test class is built before setUp runs. A plain val would take the use
     * case from the graph before init resets it.
     */
    private val stories get() = StoriesDependencies.get().provideStoriesGetUseCase()

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
    }

    private fun open(id: String): StoryActivity {
        // The analytics name, id and slide count passed to the screen all come from the same story
        // whose slides are submitted.
        val story = stories.getStoryById(id).blockingGet()
        StoriesDependencies.get().provideSlideSubmitUseCase().submitSlides(story.slides).blockingAwait()
        val screen = Ui.start<StoryActivity>(StoryActivity, StoryInitialParams(story.analyticsEventName, story.id, story.slides.size))
        // The first story shows how to move between slides; a tap puts it away.
        Ui.click(screen.findViewById(R.id.storyTutorial))
        return screen
    }

    /**
     * The cast lets callers pass any Activity. The fragment found is whatever slide screen is
     * current.
     */
    private fun slide(screen: Activity): Fragment? =
        (screen as StoryActivity).supportFragmentManager.findFragmentById(R.id.activityStoriesFragmentContainer)

    /** A tap on the right half of the slide goes to the next one, on the left half back. */
    private fun tap(screen: Activity, right: Boolean) {
        val slide = screen.findViewById<View>(R.id.activityStoriesFragmentContainer)
        // The right case uses the container's last pixel column and the left case uses 0. A height
        // of 10 works for either.
        val x = if (right) slide.width - 1F else 0F
        val now = SystemClock.uptimeMillis()
        // A down followed by an up 10 ms later on the same point makes a short tap. Ui.settle then
        // lets the slide change and any fragment transaction finish.
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10F, 0))
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 10F, 0))
        Ui.settle()
    }

    @Test
    fun job40_photoSlidesAPaidSlideLockedTheStoryReadAndASlideDeeplinkHandedBack() {
        val screen = open("st-sleep")
        // The first slide of the sleep story has no video, so it gets the photo fragment. It is a
        // plain story slide, so the deeplink container stays hidden.
        assertTrue(slide(screen) is SlidePhotoFragment)
        assertFalse(screen.findViewById<View>(R.id.storyDeeplinkContainer).isShown)

        // The second slide is the deeplink slide, so its button text appears.
        tap(screen, right = true)
        assertTrue(Ui.texts(screen).contains("Open my plan"))

        // The last slide is paid: without a subscription its product is offered, and the story is read.
        tap(screen, right = true)
        assertTrue(screen.findViewById<View>(R.id.slidePaywallLayout).isShown)
        // The paywall offers a single product.
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.slidePaywallRecyclerView).adapter!!.itemCount)
        // Marking read happens asynchronously, so the flag is polled instead of checked once.
        Ui.waitFor { stories.getStoryById("st-sleep").blockingGet().isRead }

        // Going back to the deeplink slide hides the paywall. Its button finishes the activity
        // with SUCCESS and the slide's params in the result intent, under their class name as key.
        tap(screen, right = false)
        assertFalse(screen.findViewById<View>(R.id.slidePaywallLayout).isShown)
        Ui.click(screen.findViewById(R.id.storyDeeplinkButton))
        assertTrue(screen.isFinishing)
        assertEquals(ResultCode.SUCCESS.key, shadowOf(screen).resultCode)
        assertEquals("welvivex://app/trainings",
            shadowOf(screen).resultIntent.getParcelableExtra<SlideDeeplinkInitialParams>("SlideDeeplinkInitialParams")!!.deeplink)
    }

    @Test
    fun aVideoSlideIsPlayedAndAStoryClosedBeforeItsEndStaysUnread() {
        // The warm-up story's first slide has a video, so the video fragment is shown.
        val screen = open("st-warmup")
        assertTrue(slide(screen) is SlideVideoFragment)

        // Closing on the first slide finishes the activity, and unlike reaching the paid last
        // slide above, the story stays unread.
        Ui.click(screen.findViewById(R.id.closeImageView))
        assertTrue(screen.isFinishing)
        assertFalse(stories.getStoryById("st-warmup").blockingGet().isRead)
    }
}
