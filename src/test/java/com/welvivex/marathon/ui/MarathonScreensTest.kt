/*
 * Drives the marathon screens under Robolectric: the marathons tab inside a minimal host activity,
 * a marathon's page, the paywall with store, card and promo paths, articles and courses, the
 * questionnaire, and the share for a finished marathon. Each test starts from setUp's signed-in
 * user named Ann, whose data is already cached through loadUser. It changes the server state
 * through MarathonFeature before opening screens. Assertions read three things: the visible texts,
 * which activity was started with which parcelled params, and what the screens wrote back to the
 * server.
 */
package com.welvivex.marathon.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.welvivex.home.api.HomeDependencies
import com.welvivex.marathon.api.router.FormInitialParams
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.marathon.ui.content.MarathonContentActivity
import com.welvivex.marathon.ui.form.FormActivity
import com.welvivex.marathon.ui.list.MarathonListFragment
import com.welvivex.marathon.ui.share.MarathonShareFragment
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.stubserver.MarathonFeature
import com.welvivex.stubserver.ProfileFeature
import com.welvivex.stubserver.PromoFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.training.ui.screen.program.HomeTrainingInitialParams
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.web.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.cloudpayments.sdk.configuration.PaymentFormActivity

/**
 * Jobs 41-46: the marathons tab, a marathon's page, buying access, its content, its questionnaire
 * and the finished marathon's story, through the real Dagger graph and the stand-in server. The
 * screen is tall, so every block of a list is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class MarathonScreensTest {

    /** The app's tab host: a fragment container. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        /**
         * Fragments go straight into the window's content view, so MainRouter can open the tab
         * into this activity.
         */
        override fun getFragmentContainerId() = android.R.id.content
    }

    /**
     * Signed in afresh by setUp for each test.
     */
    private lateinit var user: UserState

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        // The name feeds the finished-marathon texts such as "Ann, you did it! Share it in your
        // stories".
        ProfileFeature.state(user).name = "Ann"
        // The user is cached as the trainings tab caches it, before the marathons tab is reached.
        HomeDependencies.get().provideMainGetUse().loadUser().blockingAwait()
    }

    /**
     * Records a purchase time for the marathon on the server. Its page then loads instead of
     * failing.
     */
    private fun own(id: String) {
        MarathonFeature.state(user).bought[id] = System.currentTimeMillis()
    }

    /**
     * Searches depth-first for the first shown TextView whose text equals the string exactly. If
     * none matches, it fails with every text under root in the message.
     */
    private fun text(root: View, text: String): TextView {
        fun walk(view: View): TextView? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { walk(view.getChildAt(it)) }
            else -> null
        }
        return walk(root) ?: error("no \"$text\" in ${Ui.texts(root)}")
    }

    /** Taps the text, or the card or row holding it when that is what listens. */
    private fun tap(root: View, text: String) {
        var view: View = text(root, text)
        // Climbs up through the parents until a view has a click listener, stopping at the top
        // view whose parent is not a View; Ui.click then clicks that view.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        Ui.click(view)
    }

    /**
     * Starts MarathonContainerActivity with the params and waits until the given text is on
     * screen. A is only the type the caller expects back.
     */
    private fun <A : Activity> openMarathon(params: MarathonInitialParams, ready: String): A =
        Ui.start<A>(MarathonContainerActivity, params).also { screen -> Ui.waitFor { ready in Ui.texts(screen) } }

    private fun started(from: Activity, screen: ActivityScreen): Intent {
        // Pops the next started intent, so each call consumes one. It fails if nothing was started
        // or if the component is not the screen's class.
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing was opened")
        assertEquals(screen.clazz.name, intent.component!!.className)
        return intent
    }

    @Test
    fun job41_marathonsTabListsMarathonsOpensTheJoinedOneOrAPaywallAndTheTutorial() {
        own(SPRING)
        // Storing the toggle as ON in the app's toggle preferences lets the tab show marathons.
        // commit writes it synchronously, before the host starts.
        TestGraph.init().getSharedPreferences("com.welvivex.app.TOGGLES", 0).edit()
            .putString("SHOW_MARATHONS_INSIDE_TAB", "ON").commit()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // MainRouter opens the list fragment into the host's container.
        MainRouter().init(host).open(MarathonListFragment)
        Ui.waitFor { "Spring Run" in Ui.texts(host) }

        val texts = Ui.texts(host)
        assertTrue(texts.toString(), texts.containsAll(listOf("Four weeks to your first 3 km", "Events", "Live Q&A with the coach")))
        assertTrue(texts.any { it.startsWith("You are participant No. ") })
        // The one marathon the user takes part in opens at once.
        val joined = started(host, MarathonContainerActivity)
        assertEquals(MarathonInitialParams.Marathon(SPRING, "marathon_tab"), joined.getParcelableExtra(ActivityScreen.BUNDLE_KEY))

        // Summer Shape is full: its card's join button leads to the paywall.
        tap(host.window.decorView, "Join")
        assertEquals(MarathonInitialParams.Paywall(SUMMER, "marathon_tab"),
            started(host, MarathonContainerActivity).getParcelableExtra(ActivityScreen.BUNDLE_KEY))

        tap(host.window.decorView, "How marathons work")
        // The story screen starts asynchronously, so the test waits for an intent first. Its
        // params carry the tutorial story id and a slide count of 2.
        Ui.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val story = started(host, StoryActivity).getParcelableExtra<StoryInitialParams>(ActivityScreen.BUNDLE_KEY)!!
        assertEquals(listOf("st-marathon-tutorial", 2), listOf(story.storyId, story.slideCount))
    }

    @Test
    fun marathonsTabShowsNothingWhileItsToggleIsOff() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        MainRouter().init(host).open(MarathonListFragment)
        // Without the toggle, no marathon appears even after 500 ms of settling.
        Ui.settle(500)
        assertFalse("Spring Run" in Ui.texts(host))
    }

    @Test
    fun job42_marathonPageShowsItsBlocksAndKeepsTheUsersSettings() {
        own(SPRING)
        // Opens the owned marathon and waits for its chat block to appear.
        val screen = openMarathon<MarathonContainerActivity>(MarathonInitialParams.Marathon(SPRING, "test"), "Spring Run runners")
        val page = screen.window.decorView
        assertTrue(Ui.texts(page).containsAll(listOf("Week one: easy runs", "Spring Run runners",
            "Add your measurements", "Fill in your starting point", "Week 1", "Tips", "How to warm up")))
        assertTrue(Ui.texts(page).any { it.startsWith("Participant No. ") })

        tap(page, "Spring Run runners")
        // Tapping the chat block starts a view intent whose data is the chat link.
        assertEquals("https://chat.example.com/spring-run", shadowOf(screen).nextStartedActivity.dataString)

        tap(page, "Run 1: 1 min run, 2 min walk")
        // Tapping a training row starts the home training program activity with that row's workout
        // day id.
        val training = started(screen, HomeTrainingTrainingProgramActivity).getParcelableExtra<HomeTrainingInitialParams>(ActivityScreen.BUNDLE_KEY)!!
        assertEquals("wd-spring-1", training.workOutDayId)

        // The program switch and the notifications are kept on the server.
        page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.view.performClick()
        // Tab 0 stores "male" as the program for this marathon on the server.
        Ui.waitFor { MarathonFeature.state(user).programs[SPRING] == "male" }
        // The page reloads after the switch.
        Ui.settle()
        // The test waits for the switch again because the page rebuilds after the program change.
        Ui.waitFor { page.findViewById<View>(R.id.notificationSwitch).isShown }
        Ui.click(page.findViewById(R.id.notificationSwitch))
        // One click on the switch turns pushes off on the server.
        Ui.waitFor { MarathonFeature.state(user).pushes[SPRING] == false }

        // The rules open in the app.
        val docs = page.findViewById<TextView>(R.id.marathonDocsView)
        (docs.text as Spanned).getSpans(0, docs.text.length, ClickableSpan::class.java).first().onClick(docs)
        // The test clicks the first clickable span in the docs text directly, which adds the web
        // view fragment. Back then removes it so that the page can be reached again.
        Ui.settle()
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(WebViewFragment.tag))
        screen.onBackPressedDispatcher.onBackPressed()
        Ui.settle()

        // The measurements block opens the profile fragment inside the same activity.
        tap(page, "Add your measurements")
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(ProfileFragment.tag))
    }

    @Test
    fun pageOfAMarathonNotOwnedFailsWithTryAgainDeeplinksGoToThePaywallOrClose() {
        // The marathon is not owned yet, so the page load fails. Owning it and tapping Try again
        // loads the page with a participant number.
        val screen = openMarathon<MarathonContainerActivity>(MarathonInitialParams.Marathon(SPRING, "test"), "Try again")
        assertTrue(Ui.texts(screen).contains("Something went wrong"))
        own(SPRING)
        tap(screen.window.decorView, "Try again")
        Ui.waitFor { Ui.texts(screen).any { it.startsWith("Participant No. ") } }

        // A deeplink to a marathon the user does not own opens its paywall, recognised by the
        // price. An unknown id finishes the container.
        val deeplink = openMarathon<MarathonContainerActivity>(MarathonInitialParams.DeeplinkMarathon(SUMMER), "990 ₽")
        assertTrue(Ui.texts(deeplink).contains("21 home workouts"))
        val unknown = Ui.start<MarathonContainerActivity>(MarathonContainerActivity, MarathonInitialParams.DeeplinkMarathon("no-such"))
        Ui.waitFor { unknown.isFinishing }
    }

    @Test
    fun job43_storeAndCardPurchasesFailUnpaidPromoCodeIsActivatedRestoreFindsNothing() {
        // The spring paywall is opened directly, even though the marathon is not owned.
        val screen = openMarathon<MarathonContainerActivity>(MarathonInitialParams.Paywall(SPRING, "test"), "Join the marathon")
        val page = screen.window.decorView

        // The store answers unpaid: the paywall stays and the marathon is not the user's.
        tap(page, "Join the marathon")
        // The store purchase fails as unpaid, so after 500 ms the join button is still showing.
        Ui.settle(500)
        assertTrue(Ui.texts(page).contains("Join the marathon"))

        tap(page, "Get the shoes with 10% off")
        Ui.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("https://shop.example.com/run", shadowOf(screen).nextStartedActivity.dataString)
        // The partner offer opens the shop link and records this marathon's promo offering for the
        // user on the server.
        assertEquals("marathon_spring_run", PromoFeature.offering(user))

        Ui.waitFor { "Restore purchase" in Ui.texts(page) }
        // Restore finds nothing. It says so in a toast, and no purchase is recorded.
        tap(page, "Restore purchase")
        Ui.waitFor { ShadowToast.getTextOfLatestToast() == "No purchase found" }
        assertTrue(MarathonFeature.state(user).bought.isEmpty())

        // Summer Shape is paid by card: the payment form confirms no payment.
        val summer = openMarathon<MarathonContainerActivity>(MarathonInitialParams.Paywall(SUMMER, "test"), "990 ₽")
        tap(summer.window.decorView, "990 ₽")
        Ui.waitFor { shadowOf(summer).peekNextStartedActivity() != null }
        // The card price starts the payment form for a result. The test builds and sets up that
        // form itself, then hands its result code and intent back to the paywall.
        val form = shadowOf(summer).nextStartedActivityForResult
        assertEquals(PaymentFormActivity::class.java.name, form.intent.component!!.className)
        val answer = shadowOf(Robolectric.buildActivity(PaymentFormActivity::class.java, form.intent).setup().get())
        shadowOf(summer).receiveResult(form.intent, answer.resultCode, answer.resultIntent)
        Ui.settle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("0"))
        // After the payment result, nothing has been bought and the price button is still there.
        assertTrue(MarathonFeature.state(user).bought.isEmpty())
        assertTrue(Ui.texts(summer).contains("990 ₽"))
    }

    @Test
    fun job44_articleAndCourseAreReadAndMarkedDone() {
        own(SPRING)
        val screen = openMarathon<MarathonContainerActivity>(MarathonInitialParams.Marathon(SPRING, "test"), "How to warm up")
        tap(screen.window.decorView, "How to warm up")
        // Ui.startNext takes the activity that the tap launched. Opening the article marks it read
        // on the server, and the read button marks it done.
        val article = Ui.startNext<MarathonContentActivity>(screen)
        Ui.waitFor { "spring-warm-up" in MarathonFeature.state(user).read }
        Ui.click(article.findViewById(R.id.readButton))
        Ui.waitFor { "spring-warm-up" in MarathonFeature.state(user).done }

        // The category's whole course: its articles, the done one ticked; an article opens from it.
        tap(screen.window.decorView, "All")
        val course = Ui.startNext<MarathonContentActivity>(screen)
        Ui.waitFor { "Choosing running shoes" in Ui.texts(course) }
        assertTrue(Ui.texts(course).containsAll(listOf("Tips", "Read before you run", "How to warm up")))
        tap(course.window.decorView, "Choosing running shoes")
        Ui.waitFor { "spring-shoes" in MarathonFeature.state(user).read }
        // It can't be completed, so it has no done button.
        assertFalse(course.findViewById<View>(R.id.readButton).isShown)
    }

    @Test
    fun articleAndCategoryLinksOpenTheirContentScreensOrThePaywall() {
        // While the marathon is not owned, the article deeplink stays open on the paywall. Once it
        // is owned, the container finishes and starts the content activity.
        val paywall = openMarathon<MarathonContainerActivity>(MarathonInitialParams.DeeplinkArticle("spring-warm-up"), "Join the marathon")
        assertFalse(paywall.isFinishing)
        own(SPRING)
        val article = Ui.start<MarathonContainerActivity>(MarathonContainerActivity, MarathonInitialParams.DeeplinkArticle("spring-warm-up"))
        Ui.waitFor { article.isFinishing }
        Ui.startNext<MarathonContentActivity>(article)
        Ui.waitFor { "spring-warm-up" in MarathonFeature.state(user).read }

        // A category deeplink behaves the same way and opens the course.
        val category = Ui.start<MarathonContainerActivity>(MarathonContainerActivity, MarathonInitialParams.DeeplinkCategory("spring-tips"))
        Ui.waitFor { category.isFinishing }
        val course = Ui.startNext<MarathonContentActivity>(category)
        Ui.waitFor { Ui.texts(course).containsAll(listOf("Tips", "Choosing running shoes")) }
    }

    @Test
    fun job45_questionnaireIsFilledInAndStoredAnEmptyAnswerCantBeSaved() {
        own(SPRING)
        val screen = openMarathon<MarathonContainerActivity>(MarathonInitialParams.Marathon(SPRING, "test"), "Fill in your starting point")
        tap(screen.window.decorView, "Fill in your starting point")
        val form = Ui.startNext<FormActivity>(screen)
        Ui.waitFor { "Your starting point" in Ui.texts(form) }
        // Each field's EditText is found next to its label, inside the label's parent.
        val fields = listOf("Age", "Longest run so far").map { (text(form.window.decorView, it).parent as View).findViewById<EditText>(R.id.formFieldView) }
        val save = form.findViewById<View>(R.id.formSaveButton)

        // Save is enabled only when both fields are filled; a field holding only a space counts as
        // empty.
        Ui.type(fields[0], "34")
        assertFalse(save.isEnabled)
        Ui.type(fields[1], "2")
        assertTrue(save.isEnabled)
        Ui.type(fields[1], " ")
        assertFalse(save.isEnabled)
        Ui.type(fields[1], "2 km")
        // The saved answers reach the server keyed by form id and field id, and the form finishes
        // with SUCCESS.
        Ui.click(save)

        Ui.waitFor { form.isFinishing }
        assertEquals(ResultCode.SUCCESS.key, shadowOf(form).resultCode)
        assertEquals(mapOf("age" to "34", "longest-run" to "2 km"), MarathonFeature.state(user).answers["spring-run-start"])
    }

    @Test
    fun questionnaireOfAFinishedMarathonIsReadOnly() {
        own(SPRING)
        // The answers are already on the server. The form opened as filled and disabled shows them
        // but allows no editing and no saving.
        MarathonFeature.state(user).answers["spring-run-start"] = mutableMapOf("age" to "34", "longest-run" to "2 km")
        val form = Ui.start<FormActivity>(FormActivity, FormInitialParams("Spring Run", "spring-run-start", isFormFilled = true, enabled = false))
        Ui.waitFor { "34" in Ui.texts(form) }
        assertFalse(form.findViewById<View>(R.id.formFieldView).isEnabled)
        assertFalse(form.findViewById<View>(R.id.formSaveButton).isShown)
    }

    @Test
    fun job46_finishedMarathonIsSharedToStories() {
        own(SPRING)
        // With both runs done, the page shows the share prompt that the test waits for.
        MarathonFeature.state(user).done += listOf("spring-run-1", "spring-run-2")
        val instagram = "com.instagram.android"
        val screen = openMarathon<MarathonContainerActivity>(MarathonInitialParams.Marathon(SPRING, "test"), "Ann, you did it! Share it in your stories")
        // Registers an activity that handles the story-share action for image types, so the app
        // can find a target for it.
        shadowOf(screen.packageManager).addActivityIfNotPresent(ComponentName(instagram, "$instagram.Share"))
        shadowOf(screen.packageManager).addIntentFilterForActivity(
            ComponentName(instagram, "$instagram.Share"), IntentFilter("com.instagram.share.ADD_TO_STORY").apply { addDataType("image/*") })

        tap(screen.window.decorView, "Ann, you did it! Share it in your stories")
        Ui.waitFor { screen.supportFragmentManager.findFragmentByTag(MarathonShareFragment.tag)?.isVisible == true }
        assertTrue(Ui.texts(screen).contains("Ann finished the marathon!"))

        Ui.click(screen.findViewById(R.id.storyShareButton))
        var story: Intent? = null
        // Waits for an intent started for a result and keeps it; the capture happens inside the
        // wait condition.
        Ui.waitFor { shadowOf(screen).nextStartedActivityForResult?.intent?.also { story = it } != null }
        assertEquals("com.instagram.share.ADD_TO_STORY", story!!.action)
        // The shared asset travels as an extra URI, and the intent's data comes from the app's
        // file provider authority.
        assertNotNull(story!!.getParcelableExtra<android.net.Uri>("interactive_asset_uri"))
        assertEquals("com.welvivex.app.provider", story!!.data!!.authority)
    }

    /**
     * Marathon ids that match the data the server holds.
     */
    private companion object {
        const val SPRING = "spring-run"
        const val SUMMER = "summer-shape"
    }
}
