package com.welvivex.feedback

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.welvivex.feedback.ui.R
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackInitialParams
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackSourceScreen
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.stubserver.FeedbackFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogTest {

    /** A screen that opens the feedback form through its Router, as the paywall does. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        override fun getFragmentContainerId() = android.R.id.content
    }

    private lateinit var user: UserState
    private lateinit var host: Host

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        MainRouter().init(host).openDialog(FeedbackDialog, FeedbackInitialParams(FeedbackSourceScreen.PAYWALL))
        Ui.settle()
    }

    private fun dialog() = host.supportFragmentManager.findFragmentByTag("FeedbackDialog") as DialogFragment?

    private fun sendMessage(text: String) {
        val view = dialog()!!.requireView()
        Ui.type(view.findViewById<EditText>(R.id.messageEditText), text)
        Ui.click(view.findViewById(R.id.sendButton))
    }

    @Test
    fun job66_feedbackIsSentWithTheUsersDetailsAndTheFormCloses() {
        val view = dialog()!!.requireView()
        assertEquals("Ann", view.findViewById<EditText>(R.id.nameEditText).text.toString())
        assertEquals("ann@example.com", view.findViewById<EditText>(R.id.emailEditText).text.toString())

        sendMessage("The timer stops")
        Ui.waitFor { dialog() == null }

        val sent = FeedbackFeature.messages(user).single()
        assertEquals(listOf("Ann", "ann@example.com", "The timer stops", "paywall"),
            listOf(sent.name, sent.email, sent.message, sent.screenName))
        assertEquals(host.getString(R.string.contact_us_success_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyMessageIsRefusedAndTheFormStaysForAnotherTry() {
        sendMessage("")

        val view = dialog()!!.requireView()
        Ui.waitFor { view.findViewById<View>(R.id.sendButton).isShown }
        assertTrue(FeedbackFeature.messages(user).isEmpty())
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressView).visibility)
    }
}
