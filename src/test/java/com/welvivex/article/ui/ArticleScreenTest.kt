/*
 * Opens ContentActivity with an article's params through Ui.start and works on the view of the
 * ArticleFragment it hosts. open() keeps the activity in host, which the later checks use for the
 * paywall dialog and for finishing. The read state is checked twice: through the read button's
 * icon on screen and through the article use case's stored value.
 */
package com.welvivex.article.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.material.button.MaterialButton
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.subscription.ui.screen.PayWallDialog
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 38: an article opened in its content screen, read and marked read; a paid one behind the soft paywall. */
@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest {

    private lateinit var host: ContentActivity
    /**
     * A getter, so each use fetches the use case from the dependency graph at the time of the
     * call.
     */
    private val articles get() = BlogDependencies.get().provideArticleGetUseCase()

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
    }

    private fun open(id: String): View {
        host = Ui.start(ContentActivity, ContentInitialParams.Article(id, "course-fasting-basics", "Fasting basics"))
        // The fragment is found by its tag. The !! throws if that fragment is absent, and
        // requireView throws if its view has not been created.
        return host.supportFragmentManager.findFragmentByTag(ArticleFragment.tag)!!.requireView()
    }

    @Test
    fun job38_anArticleIsReadAndMarkedRead() {
        val screen = open("article-what-is-fasting")
        // Waits until the WebView has been given a url before comparing it.
        Ui.waitFor { shadowOf(screen.findViewById<WebView>(R.id.articleWebView)).lastLoadedUrl != null }
        assertEquals("https://welvivex.test/articles/what-is-fasting", shadowOf(screen.findViewById<WebView>(R.id.articleWebView)).lastLoadedUrl)
        // No paywall dialog appears, because this article is free to read.
        assertNull(host.supportFragmentManager.findFragmentByTag(PayWallDialog.tag))

        val read = screen.findViewById<MaterialButton>(R.id.readButton)
        Ui.click(read)
        // The read button gets an icon once the article is done and loses it when the article is
        // not done, so the icon shows the stored state.
        Ui.waitFor { read.icon != null }
        // The article read back from the use case confirms that the tap was saved, not only drawn.
        assertTrue(articles.getArticleTargetUrlById("article-what-is-fasting").blockingGet().isDone)

        // Tapped again, the article is no longer read.
        Ui.click(read)
        Ui.waitFor { read.icon == null }
        assertFalse(articles.getArticleTargetUrlById("article-what-is-fasting").blockingGet().isDone)
    }

    @Test
    fun aPaidArticleIsBehindTheSoftPaywallAndClosingItLeavesTheArticle() {
        open("article-evening-routine")
        Ui.waitFor { host.supportFragmentManager.findFragmentByTag(PayWallDialog.tag) != null }

        (host.supportFragmentManager.findFragmentByTag(PayWallDialog.tag) as PayWallDialog).dismiss()
        Ui.settle()
        assertTrue(host.isFinishing)
    }

    @Test
    fun anArticleThatCannotBeDoneHasNoReadButtonAndTheCloseItemLeaves() {
        val screen = open("article-shopping-list")
        Ui.waitFor { shadowOf(screen.findViewById<WebView>(R.id.articleWebView)).lastLoadedUrl != null }
        // This article cannot be marked done, so its read button is not shown.
        assertFalse(screen.findViewById<View>(R.id.readButton).isShown)

        // The first child of the action menu is the close item, and tapping it finishes the
        // activity.
        Ui.click(screen.findViewById<ViewGroup>(R.id.actionMenuView).getChildAt(0))
        assertTrue(host.isFinishing)
    }
}
