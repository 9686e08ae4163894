package com.welvivex.settings.ui

import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.welvivex.base.api.Language
import com.welvivex.base.presentation.launchericon.LauncherIcon
import com.welvivex.base.presentation.launchericon.LauncherIconController
import com.welvivex.excludeexercise.ui.container.ExcludeExerciseContainerActivity
import com.welvivex.lang.api.LangDependencies
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.about.AboutFragment
import com.welvivex.settings.ui.appicon.AppIconFragment
import com.welvivex.settings.ui.gym.TrainingSettingsExcludeExercisesFragment
import com.welvivex.settings.ui.gym.TrainingSettingsFragment
import com.welvivex.settings.ui.langmeasurements.LangAndMeasurementsFragment
import com.welvivex.settings.ui.profile.ProfileSettingsFragment
import com.welvivex.settings.ui.settings.SettingsFragment
import com.welvivex.stubserver.OnlineFeature
import com.welvivex.stubserver.ProfileFeature
import com.welvivex.stubserver.UserState
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.testing.TestGraph
import com.welvivex.trainingprogress.ui.TrainingProgressContainerActivity
import com.welvivex.testing.Ui
import com.welvivex.web.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Jobs 56 to 61: the settings hub and its screens, opened over the profile as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SettingsScreenTest {

    /** The launch activity's part: it holds the tabs' fragments and the screens opened over them. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        override fun getFragmentContainerId() = android.R.id.content
    }

    private lateinit var host: Host
    private lateinit var user: UserState

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        ProfileFeature.state(user).name = "Ann"
        ProfileFeature.state(user).weights += ProfileFeature.WeightEntry("w1", Date(), 70.0)
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    private fun open(screen: FragmentScreen) {
        MainRouter().init(host).open(screen)
        Ui.settle()
    }

    private val top: Fragment? get() = host.supportFragmentManager.fragments.lastOrNull()

    /** The shown text view reading [text], or its row when the row takes the taps. */
    private fun find(text: String, root: View = host.window.decorView): View {
        fun walk(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { walk(view.getChildAt(it)) }
            else -> null
        }
        val found = walk(root) ?: error("no \"$text\" in ${Ui.texts(root)}")
        val row = found.parent as? View
        return if (!found.hasOnClickListeners() && row?.hasOnClickListeners() == true) row else found
    }

    /** Waits until the screen shows [texts], else fails with what it shows. */
    private fun shows(vararg texts: String) {
        runCatching { Ui.waitFor { Ui.texts(host).containsAll(texts.toList()) } }
            .onFailure { throw AssertionError("${texts.toList()} not in ${Ui.texts(host)}") }
    }

    @Test
    fun hubOpensItsScreensAndLogsOut() {
        open(SettingsFragment)
        assertTrue(Ui.texts(host).containsAll(listOf("Personal data", "Language and units", "Training settings", "App icon", "About the app", "Subscription", "Log out")))
        Ui.click(host.findViewById(R.id.settingsPersonalDataButton))
        assertTrue(top is ProfileSettingsFragment)
        host.supportFragmentManager.popBackStackImmediate()

        Ui.click(host.findViewById(R.id.settingsSubscriptionButton))
        assertEquals(PayWallActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val token = user.token
        Ui.click(host.findViewById(R.id.settingsLogoutButton))
        Ui.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        Ui.waitFor { ShadowToast.getTextOfLatestToast() == "You are logged out" }
        assertTrue(TestGraph.server.users.byToken(token) == null)
        assertEquals("", SessionDependencies.get().provideSessionGetUseCase().getSession().token)
    }

    @Test
    fun personalDataEditedIsStoredAndReadBack() {
        open(ProfileSettingsFragment)
        Ui.waitFor { Ui.texts(host).contains("Ann") }
        val name = host.findViewById<EditText>(R.id.nameInputEditText)
        Ui.type(name, "Kate")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Ui.waitFor { ProfileFeature.state(user).name == "Kate" }

        Ui.click(find("Sex"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val sexes = dialog.listView
        sexes.performItemClick(find("Female", dialog.window!!.decorView), 1, sexes.adapter.getItemId(1))
        Ui.waitFor { ProfileFeature.state(user).sex == "female" }

        shows("Kate", "Female", "70 kg 0 g")
    }

    @Test
    fun anEmptyNameIsRefused() {
        open(ProfileSettingsFragment)
        Ui.waitFor { Ui.texts(host).contains("Ann") }
        val name = host.findViewById<EditText>(R.id.nameInputEditText)
        Ui.type(name, " ")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast())
        assertEquals("Ann", ProfileFeature.state(user).name)
    }

    @Test
    fun theBirthdayShownIsSavedOnDone() {
        ProfileFeature.state(user).dateOfBirth = "1991-05-20"
        open(ProfileSettingsFragment)
        Ui.waitFor { Ui.texts(host).contains("Ann") }
        ProfileFeature.state(user).goal = "muscle" // the save sends the screen's own goal back
        Ui.click(find("Birthday"))
        Ui.click(ShadowDialog.getLatestDialog().findViewById(com.welvivex.base.presentation.R.id.pickerButtonSubmit))
        Ui.waitFor { ProfileFeature.state(user).goal == "keeping_fit" }
        assertEquals("1991-05-20", ProfileFeature.state(user).dateOfBirth)
    }

    @Test
    fun aGymUsersExclusionsOpenTheContactScreen() {
        SettingsDependencies.get().provideSettingsGymCacheUseCase().saveGymSettingsState(isGym = true)
        open(TrainingSettingsFragment)
        Ui.waitFor { Ui.texts(host).contains("Exclude exercises") }
        Ui.click(find("Exclude exercises"))
        assertTrue(top is TrainingSettingsExcludeExercisesFragment)
        Ui.click(find("Contact us"))
        Ui.waitFor { host.supportFragmentManager.findFragmentByTag("FeedbackDialog") != null }
    }

    @Test
    fun imperialUnitsChangeThePersonalDataAndTheLanguageIsKept() {
        open(LangAndMeasurementsFragment)
        Ui.waitFor { Ui.texts(host).contains("Imperial") }
        val tabs = host.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Imperial" }.select()
        Ui.waitFor { ProfileFeature.state(user).units == ProfileFeature.IMPERIAL }

        Ui.click(find("Spanish"))
        Ui.waitFor { LangDependencies.get().provideLangUseCase().getSelectedLanguage().blockingGet() == Language.SP }

        open(ProfileSettingsFragment)
        shows("154 lb 5 oz", "5 ft 7 in")
    }

    @Test
    fun trainingSettingsKeepGenderAndAvatarsAndOpenTheExclusions() {
        open(TrainingSettingsFragment)
        Ui.waitFor { Ui.texts(host).contains("For women") }
        val tabs = host.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "For women" }.select()
        val cached = SettingsDependencies.get().provideSettingsGymCacheUseCase()
        assertEquals(TrainingGender.FEMALE, cached.getTrainingSettings().blockingGet().trainingGender)

        Ui.click(host.findViewById(R.id.avatarSwitch))
        Ui.waitFor { !OnlineFeature.state(user).showStats }
        assertFalse(cached.getTrainingSettings().blockingGet().showAvatarEnabled)

        Ui.click(find("Exclude exercises"))
        assertEquals(ExcludeExerciseContainerActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Ui.click(find("Change program"))
        assertEquals(TrainingProgressContainerActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFreeIconIsSetAndAPremiumOneLeadsToThePaywall() {
        open(AppIconFragment)
        Ui.waitFor { Ui.texts(host).contains("Animal") }
        Ui.click(find("Dark"))
        assertEquals(PayWallActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        Ui.click(find("Animal"))
        val controller = LauncherIconController(host.applicationContext)
        Ui.waitFor { controller.isEnabled(LauncherIcon.ANIMAL) }
        assertFalse(controller.isEnabled(LauncherIcon.ORIGINAL))
        assertFalse(controller.isEnabled(LauncherIcon.DARK))
    }

    @Test
    fun aboutShowsTheVersionCopiesTheIdsAndOpensTheTerms() {
        open(AboutFragment)
        Ui.waitFor { Ui.texts(host).contains("User ID: ${user.id}") }
        assertTrue(Ui.texts(host).contains("Version 6.5.0"))

        Ui.click(host.findViewById(R.id.aboutCopyButton))
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith("User ID: ${user.id}\nPurchase ID: "))

        val info = host.findViewById<TextView>(R.id.aboutServiceInfoView)
        val terms = (info.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.first()
        terms.onClick(info)
        Ui.settle()
        assertTrue(top is WebViewFragment)
    }
}
