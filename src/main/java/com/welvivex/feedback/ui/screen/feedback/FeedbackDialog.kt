/*
 * Full-screen dialog for sending feedback: it injects its presenter, gives it the router and the
 * initial params, and forwards the three text fields when Send is tapped. The presenter drives the
 * screen back through the FeedbackView callbacks, which toggle progress, show a success toast and
 * prefill name and email. It is attached only while the view exists, between onViewCreated and
 * onDestroyView, so the callbacks that call requireView can run only in that window.
 */
package com.welvivex.feedback.ui.screen.feedback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.feedback.api.model.FeedbackUserInfo
import com.welvivex.feedback.ui.FeedbackComponent
import com.welvivex.feedback.ui.R
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackInitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import javax.inject.Inject

class FeedbackDialog : BaseDialogFragment(), FeedbackView {

    @Inject lateinit var presenter: FeedbackPresenter

    /**
     * Lazy, so the router is first built inside onCreate, after the fragment is attached;
     * navigation goes through the activity level.
     */
    private val router: Router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is only available once the dialog is shown, hence onStart; full size
        // and a transparent background replace the default dialog sizing and background.
        dialog?.window?.let { window ->
            window.setLayout(MATCH_PARENT, MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before presenter.init, which uses the injected field; missing
        // initial params fail here through requireNotNull, and params of another type throw
        // ClassCastException.
        FeedbackComponent.build().inject(this)
        presenter.init(router, requireNotNull(getInitialParams()) as FeedbackInitialParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_feedback, container, false)
        initView(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching after the view exists and detaching before it is destroyed keeps presenter
        // callbacks away from a missing view.
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun showSuccessMessage() {
        Toast.makeText(requireContext(), R.string.contact_us_success_message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(show: Boolean) {
        // Content and spinner take opposite conditions, so they swap visibility.
        requireView().findViewById<Group>(R.id.contentGroup).visibleIf { !show }
        requireView().findViewById<ProgressBar>(R.id.progressView).visibleIf { show }
    }

    override fun fillUserInfo(userInfo: FeedbackUserInfo) {
        requireView().findViewById<EditText>(R.id.nameEditText).setText(userInfo.name)
        requireView().findViewById<EditText>(R.id.emailEditText).setText(userInfo.email)
    }

    private fun initView(rootView: View) {
        // The action button only closes the dialog; the presenter is not told.
        rootView.findViewById<ActionBarView>(R.id.actionBarView).setOnActionClickListener { dismiss() }

        // Field values are read at click time rather than cached, so edits made after prefill are
        // the ones sent.
        rootView.findViewById<Button>(R.id.sendButton).setOnClickListener {
            presenter.onSendClick(
                rootView.findViewById<EditText>(R.id.nameEditText).text.toString(),
                rootView.findViewById<EditText>(R.id.emailEditText).text.toString(),
                rootView.findViewById<EditText>(R.id.messageEditText).text.toString(),
            )
        }
    }

    companion object : DialogScreen() {
        /**
         * Tells the DialogScreen base which fragment class this screen is.
         */
        override val clazz: Class<FeedbackDialog> = FeedbackDialog::class.java
    }

}
