/*
 * Opens the blog list through MainRouter in a bare host activity, and opens a course through
 * Ui.start on ContentActivity, with the user signed in on the stub server. Pins and read articles
 * are set through the blog use cases before each screen opens, so the screens are built with that
 * state. The tests find views by id or by shown text. They check both what the screen shows and
 * what the use cases have stored.
 */
package com.welvivex.blog.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.screen.blog.BlogListFragment
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.blog.ui.screen.content.course.CourseSharingFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.subscription.ui.screen.PayWallDialog
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 37 (the blog tab) and job 39 (a course), opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class BlogScreenTest {

    /** The main screen's activity, with the blog as its tab. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        /**
         * The router places its fragments into the activity's content view.
         */
        override fun getFragmentContainerId() = android.R.id.content
    }

    private val blog get() = BlogDependencies.get()

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
    }

    /** The shown TextView that reads [text]. */
    private fun textView(root: View, text: String): View {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) {
            // A child's search throws when it finds nothing. runCatching swallows that and moves
            // on to the next child, and the first match ends the whole function through the
            // return.
            runCatching { return textView(root.getChildAt(i), text) }
        }
        // Reached when neither this view nor any child matched. A parent's runCatching catches it,
        // and only the outermost call lets it out.
        error("no text $text")
    }

    private fun feed(host: AppCompatActivity) = host.findViewById<RecyclerView>(R.id.blogRecyclerView)

    @Test
    fun job37_theFeedWithItsTopicsAPinnedCourseFirstAndASearchFromTheTopResults() {
        // The pin is saved before the screen opens, so the feed is built with the course pinned.
        blog.provideCoursePinUseCase().pinBlogItem("course-sleep").blockingAwait()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        MainRouter().init(host).open(BlogListFragment)
        Ui.waitFor { Ui.texts(host).containsAll(listOf("Start here", "Eat well")) }

        // The pinned course leads its topic, marked with the pin.
        val firstTopic = feed(host).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        // The first topic's inner list holds three items, with the pinned course at index 0.
        assertEquals(3, firstTopic.adapter!!.itemCount)
        // stateImageView is the pin mark, and it is visible on that first item.
        assertTrue(firstTopic.getChildAt(0).findViewById<View>(R.id.stateImageView).isShown)

        Ui.click(host.findViewById(R.id.blogSearchButton))
        Ui.waitFor { Ui.texts(host).containsAll(listOf("Popular requests", "fasting", "sleep", "protein")) }
        // The popular request has no id of its own, so it is found by its text.
        Ui.click(textView(host.window.decorView, "fasting"))
        // The request goes into the field and, after the typing pause, is searched: one course.
        Ui.waitFor { feed(host).adapter!!.itemCount == 1 && !Ui.texts(host).contains("Popular requests") }
        assertEquals("fasting", host.findViewById<TextView>(R.id.blogSearchEditText).text.toString())

        // The course found opens in the content screen.
        Ui.click(feed(host).getChildAt(0).findViewById(R.id.imageView))
        val next = shadowOf(host).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, next.component!!.className)
        assertEquals("course-fasting-basics", next.getParcelableExtra<ContentInitialParams.Course>(ActivityScreen.BUNDLE_KEY)!!.id)
        // The search is stored as the last searched request in the top results.
        assertEquals(listOf("fasting"), blog.provideBlogGetUseCase().getTopResults().blockingGet().lastSearched)
    }

    @Test
    fun job39_aCourseWithItsLessonsPinnedAndOnceFinishedSharedToStories() {
        val articles = blog.provideArticleGetUseCase()
        // Both lessons are marked done before the screen opens, so the course shows 2 of 2 read.
        articles.doneContent("article-what-is-fasting", "course-fasting-basics").blockingAwait()
        articles.doneContent("article-first-fast", "course-fasting-basics").blockingAwait()
        val screen = Ui.start<ContentActivity>(ContentActivity, ContentInitialParams.Course("course-fasting-basics", "fasting_basics"))
        Ui.waitFor { Ui.texts(screen).containsAll(listOf("Fasting basics", "2 of 2 read")) }
        // The head and the two lessons.
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.courseRecyclerView).adapter!!.itemCount)

        // The pin control is found by its label, which changes to Unpin once the pin is saved.
        Ui.click(textView(screen.window.decorView, "Pin"))
        Ui.waitFor { Ui.texts(screen).contains("Unpin") }
        // The pin reaches the stored course, not only the label on screen.
        assertTrue(blog.provideCourseGetUseCase().getCourseById("course-fasting-basics").blockingGet().pinned)

        Ui.click(screen.findViewById(R.id.courseShareButton))
        val sharing = screen.supportFragmentManager.findFragmentByTag(CourseSharingFragment.tag)!!.requireView()
        // The sharing fragment's text names the finished course.
        assertTrue(Ui.texts(sharing).contains("I finished the course \"Fasting basics\""))
        Ui.click(sharing.findViewById(R.id.closeIcon))
        // Closing removes the sharing fragment straight away.
        assertNull(screen.supportFragmentManager.findFragmentByTag(CourseSharingFragment.tag))
    }

    @Test
    fun aPaidCourseIsBehindTheSoftPaywall() {
        val screen = Ui.start<ContentActivity>(ContentActivity, ContentInitialParams.Course("course-sleep", "better_sleep"))
        // This course is paid, so the paywall dialog opens over the content screen.
        Ui.waitFor { screen.supportFragmentManager.findFragmentByTag(PayWallDialog.tag) != null }
    }
}
