/*
 * Starts the full-screen video activity directly, with a stub server URL in its intent. It checks
 * that the player picked up that URL and is set to play, then that pausing the activity clears
 * playWhenReady. The activity is built through Robolectric's controller rather than Ui.start, so
 * the test can drive pause, stop and destroy itself.
 */
package com.welvivex.video

import android.content.Intent
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.video.ui.R
import com.welvivex.video.ui.screen.FullScreenVideoActivity
import com.welvivex.video.ui.screen.FullScreenVideoInitialParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FullScreenVideoTest {

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
    }

    /** Job 15: the exercise tutorial plays over the whole screen and pauses when the user leaves. */
    @Test
    fun tutorialPlaysFullScreenAndPausesWhenLeft() {
        // The URL is built from the stub server's base, so the media item can be compared with it
        // as a string.
        val url = TestGraph.server.baseUrl + "media/video/squat-tutorial.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity::class.java)
            .putExtra(ActivityScreen.BUNDLE_KEY, FullScreenVideoInitialParams(url))
        // setup() runs create, start and resume; Ui.settle then lets pending work finish before
        // the player is read.
        val screen = Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup()
        Ui.settle()

        // The player is taken from the view, and !! fails the test if none was attached.
        val player = screen.get().findViewById<StyledPlayerView>(R.id.videoView).player!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)

        screen.pause()
        assertFalse(player.playWhenReady)
        // Completes the lifecycle after the pause check.
        screen.stop().destroy()
    }
}
