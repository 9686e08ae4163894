/*
 * Robolectric tests of the FAQ screens against the stub server: browsing categories, searching,
 * opening an article in its WebView, answering whether it helped, and the no-connection state.
 * setUp touches TestGraph.server before init and keeps the signed-in UserState, so tests can seed
 * or read that user's FaqFeature answers. openFaq waits for the "Account" category, so the list
 * has loaded before any click. search waits past the screen's delayed mode reset before opening
 * the search field, then settles again so results can appear.
 */
package com.welvivex.faq

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.faq.ui.R
import com.welvivex.faq.ui.screen.article.FaqArticleActivity
import com.welvivex.faq.ui.screen.faq.FaqActivity
import com.welvivex.stubserver.FaqFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaqTest {

    private lateinit var user: UserState

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
    }

    /** The list item (category or article) showing [text]. */
    private fun item(activity: Activity, text: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.faqRecyclerView)
        // Only attached RecyclerView children are searched; first throws when no item shows the
        // text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in Ui.texts(it) }
    }

    private fun openFaq(): FaqActivity =
        Ui.start<FaqActivity>(FaqActivity).also { faq -> Ui.waitFor { "Account" in Ui.texts(faq) } }

    private fun search(faq: Activity, query: String) {
        // The screen sets its search mode again 700 ms after it is shown.
        Ui.settle(800)
        Ui.click(faq.findViewById(R.id.faqSearchMenuItem))
        Ui.type(faq.findViewById<EditText>(R.id.faqSearchEditText), query)
        // The second settle gives the typed query time to run and show its results before the
        // caller checks the texts.
        Ui.settle(1000)
    }

    @Test
    fun job65_browseSearchAndAnswerWhetherAnArticleHelped() {
        val faq = openFaq()
        // The root list shows the "Help" title together with the three categories.
        assertTrue(Ui.texts(faq).containsAll(listOf("Help", "Account", "Trainings", "Payments")))

        Ui.click(item(faq, "Trainings"))
        Ui.waitFor { "The timer stops during a training" in Ui.texts(faq) }
        // An opened category keeps its title on screen above its articles.
        assertTrue(Ui.texts(faq).containsAll(listOf("Trainings", "Can I train without internet?")))

        search(faq, "restore")
        Ui.waitFor { "How do I restore my subscription?" in Ui.texts(faq) }
        // Search results replace the category's articles, so an article that does not match is
        // gone.
        assertFalse("Can I train without internet?" in Ui.texts(faq))

        Ui.click(item(faq, "How do I restore my subscription?"))
        val article = Ui.startNext<FaqArticleActivity>(faq)
        // The article URL is the server base URL plus faq/articles/, the article slug (here
        // restore-purchase) and a trailing slash.
        assertEquals(
            TestGraph.server.baseUrl + "faq/articles/restore-purchase/",
            shadowOf(article.findViewById<WebView>(R.id.faqArticleWebView)).lastLoadedUrl
        )
        Ui.click(article.findViewById(R.id.faqArticleYesButton))
        Ui.waitFor { "Thank you for your answer" in Ui.texts(article) }
        // Answers are stored per user, keyed by article slug; Yes is recorded as true.
        assertEquals(mapOf("restore-purchase" to true), FaqFeature.answers(user))
        // Once answered, the question group is hidden and the thanks text takes its place.
        assertFalse(article.findViewById<View>(R.id.faqArticleQuestionGroup).isShown)
    }

    @Test
    fun anAnsweredArticleShowsTheThanksInsteadOfTheQuestion() {
        // A stored answer, here false, is seeded before the article opens, so the article shows
        // the thanks instead of the question.
        FaqFeature.answers(user)["change-email"] = false
        val faq = openFaq()
        Ui.click(item(faq, "Account"))
        Ui.waitFor { "How do I change my email?" in Ui.texts(faq) }
        Ui.click(item(faq, "How do I change my email?"))

        val article = Ui.startNext<FaqArticleActivity>(faq)
        assertTrue("Thank you for your answer" in Ui.texts(article))
        assertFalse(article.findViewById<View>(R.id.faqArticleYesButton).isShown)
    }

    @Test
    fun shortQueriesAreNotSearchedAndNoMatchSaysNothingFound() {
        val faq = openFaq()
        // A two-letter query is not searched and the categories stay; the three-letter query with
        // no match replaces them with "Nothing found".
        search(faq, "zz")
        assertTrue("Account" in Ui.texts(faq))

        search(faq, "zzz")
        Ui.waitFor { "Nothing found" in Ui.texts(faq) }
        assertFalse("Account" in Ui.texts(faq))
    }

    @Test
    fun withoutAConnectionTheFaqOffersToTryAgain() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept before it is cleared, so it can be restored before the
        // retry; with no active network the screen shows "No internet connection".
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val faq = Ui.start<FaqActivity>(FaqActivity)
        Ui.waitFor { "No internet connection" in Ui.texts(faq) }

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // The retry is found by its text inside the state view rather than by id.
        Ui.click(faq.findViewById<ViewGroup>(R.id.faqStateView).findViewWithText("Try again"))
        Ui.waitFor { "Account" in Ui.texts(faq) }
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects views whose text contains the given
     * text, ignoring case; first() throws when none does.
     */
    private fun ViewGroup.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }
}
