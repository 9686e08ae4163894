/*
 * Robolectric tests of the feedback form, a DialogFragment tagged "FeedbackDialog" that opens from
 * the FAQ screen's "Write to us". setUp saves a profile for the signed-in user so the form can
 * prefill the name and email, opens the form, waits until its view exists and settles the looper.
 * dialog() looks the fragment up by tag and returns null once it is dismissed. Sent messages are
 * read back per user from the stub server's FeedbackFeature.
 */
package com.welvivex.feedback

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.welvivex.faq.ui.screen.faq.FaqActivity
import com.welvivex.feedback.ui.R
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogTest {

    private lateinit var user: UserState
    private lateinit var faq: FaqActivity

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        // The name and email saved here are the values the form is expected to prefill.
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        // "Write to us" on the FAQ: without a subscription it opens the feedback form.
        faq = Ui.start<FaqActivity>(FaqActivity)
        Ui.click(faq.findViewById(R.id.faqWriteUsButton))
        Ui.waitFor { dialog()?.view != null }
        Ui.settle()
    }

    /**
     * The nullable cast yields null when no fragment has the tag, which is how the tests detect
     * that the form closed.
     */
    private fun dialog() = faq.supportFragmentManager.findFragmentByTag("FeedbackDialog") as DialogFragment?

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
        // The form closing marks the end of the send, so the stub server's messages can be read
        // right after.
        Ui.waitFor { dialog() == null }

        val sent = FeedbackFeature.messages(user).single()
        // The screen name "faq" records where the form was opened.
        assertEquals(listOf("Ann", "ann@example.com", "The timer stops", "faq"),
            listOf(sent.name, sent.email, sent.message, sent.screenName))
        assertEquals(faq.getString(R.string.contact_us_success_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyMessageIsRefusedAndTheFormStaysForAnotherTry() {
        sendMessage("")

        val view = dialog()!!.requireView()
        // After the refused send, the Send button is shown again and the form stays open.
        Ui.waitFor { view.findViewById<View>(R.id.sendButton).isShown }
        assertTrue(FeedbackFeature.messages(user).isEmpty())
        // The progress view is gone, so no send is still running.
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressView).visibility)
    }
}
