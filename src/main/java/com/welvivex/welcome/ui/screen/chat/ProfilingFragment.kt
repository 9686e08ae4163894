/*
 * Runs the onboarding profiling chat: ProfilingUseCase drives the conversation and calls back
 * through ChatStateListener to append bot messages, user answers and answer options to the
 * ChatContainer. Picking an answer first hides the options, then asks the use case for the next
 * message. Each non-retry answer moves a progress bar forward. When the chat ends, the paywall
 * toggle and the initial params choose between program generation and home. The back button and
 * the account button both offer a logout dialog, and every Rx subscription is held in one
 * CompositeDisposable that is cleared along with the view.
 */
package com.welvivex.welcome.ui.screen.chat

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.dialog.AlertDialog
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.chat.api.ChatStateListener
import com.welvivex.chat.api.ProfilingUseCase
import com.welvivex.home.api.HomeUseCase
import com.welvivex.imagepreview.presentation.ImagePreviewActivity
import com.welvivex.imagepreview.presentation.ImagePreviewInitParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.observer.common.rx.addTo
import com.welvivex.profile.api.ProfileSettingsLogoutUseCase
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.ui.view.ChatContainer
import com.welvivex.programgeneration.ui.video.ProgramGenerationFragment
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import com.welvivex.web.ui.WebViewFragment
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.WelcomeEventUseCase
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.WelcomeComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Both listener interfaces are implemented here, so the ChatContainer and the use case both report
 * into this one fragment.
 */
class ProfilingFragment : BaseFragment(), ChatContainer.OnMessageClickListener, ChatStateListener {

    @Inject
    lateinit var authStateSetUseCase: AuthStateSetUseCase

    @Inject
    lateinit var welcomeEventUseCase: WelcomeEventUseCase

    @Inject
    lateinit var profilingUseCase: ProfilingUseCase

    @Inject
    lateinit var profileSettingsLogoutUseCase: ProfileSettingsLogoutUseCase

    @Inject
    lateinit var homeUseCase: HomeUseCase

    @Inject
    lateinit var toggleGetUseCase: ToggleGetUseCase

    @Inject
    lateinit var subscriptionsInfoUseCase: SubscriptionsInfoUseCase

    /**
     * It is cleared rather than disposed in onDestroyView, so it can take new subscriptions if the
     * view is created again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Routing is done at activity level, and the router is only built on first use.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }
    private var currentProgress = INITIAL_PROGRESS
    /**
     * Throws if the fragment was opened without initial params, or with params of another type.
     */
    private val initialParams: ProfilingInitialParams by lazy {
        requireNotNull(getInitialParams()) as ProfilingInitialParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so every lateinit use case is set before onViewCreated reads
        // it.
        WelcomeComponent.buildComponent().inject(this)
    }

    override fun getViewResId(): Int = R.layout.fragment_profiling_chat

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses are intercepted and show the "already have an account" dialog instead of
        // leaving the screen.
        router.setOnBackPressedCallback(this, true) {
            onBackPressed()
        }
        view.findViewById<ChatContainer>(R.id.profiling).also {
            it.setMessageClickListener(this)
            // The second delegate argument is ignored. The next message is requested only after
            // the hide callback fires.
            it.setAnswerDelegate { answer, _ ->
                it.hideAnswers {
                    profilingUseCase.getNextMessage(answer)
                }
            }
        }
        view.findViewById<Button>(R.id.accountButton).also {
            // The button is shown only when a gender was passed in.
            it.visibleIf { initialParams.gender != null }
            it.setOnClickListener { onBackPressed() }
        }
        // The listener is registered before onboarding starts, so callbacks from
        // initializeOnboarding reach this fragment.
        profilingUseCase.setChatStateListener(this)
        profilingUseCase.initializeOnboarding(initialParams.gender)
        trackProfilingStart()
    }

    override fun postMessagesBefore(messages: List<Message>) {
        // The callbacks use view?. so that any call arriving after the view is gone does nothing.
        view?.findViewById<ChatContainer>(R.id.profiling)?.appendMessage(messages)
    }

    override fun postUserAnswer(message: Message) {
        // Retry messages are still shown, but they do not move the progress bar.
        if (!profilingUseCase.isRetryMessage(message)) {
            updateProgress(false)
        }
        view?.findViewById<ChatContainer>(R.id.profiling)?.appendMessage(listOf(message))
    }

    override fun postMessagesAfter(messages: List<Message>) {
        view?.findViewById<ChatContainer>(R.id.profiling)?.appendMessage(messages)
    }

    override fun showAnswers(answerType: AnswerType) {
        view?.findViewById<ChatContainer>(R.id.profiling)?.appendAnswers(answerType)
    }

    override fun waitingLoading(showLoading: Boolean) {
        // False does not hide the loader here; it only re-enables the account button, which stays
        // disabled while loading.
        if (showLoading) {
            view?.findViewById<ChatContainer>(R.id.profiling)?.showLoading()
        }
        view?.findViewById<Button>(R.id.accountButton)?.isEnabled = !showLoading
    }

    override fun onFinishChat() {
        updateProgress(true)
        // If reading the toggle fails, the value falls back to ON, which leans towards program
        // generation.
        toggleGetUseCase.getToggleValue(ToggleName.PAYWALL_AFTER_REGISTER)
            .onErrorReturn { ToggleValue.ON }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when {
                    // For example, needProgramGeneration = true with the toggle ON goes to
                    // ProgramGenerationFragment. A toggle of OFF, or needProgramGeneration =
                    // false, goes to home with AuthState.FINISH.
                    initialParams.needProgramGeneration && (it != ToggleValue.OFF) -> {
                        authStateSetUseCase.setAuthState(AuthState.PROGRAM_SUMMARY)
                        router.open(ProgramGenerationFragment, action = ScreenAction.ClearTop)
                    }
                    else -> {
                        authStateSetUseCase.setAuthState(AuthState.FINISH)
                        homeUseCase.openHome()
                    }
                }
            }, {
                Timber.e(it)
            })
            .addTo(compositeDisposable)
    }

    override fun onLinkClick(text: String, link: String) {
        router.open(
            screen = WebViewFragment,
            initialParams = WebViewFragment.WebParams(text, link)
        )
    }

    override fun onImageClick(imageUrl: String) {
        router.open(
            screen = ImagePreviewActivity,
            initialParams = ImagePreviewInitParams.DefaultPreview(listOf(imageUrl))
        )
    }

    override fun onDestroyView() {
        // The use case is torn down and subscriptions cleared before super, while the fragment's
        // state is still intact.
        profilingUseCase.destroy()
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Every choice in the dialog is tracked; only the positive button logs out.
     */
    private fun onBackPressed() {
        welcomeEventUseCase.trackAlreadyHaveAccountOpen()
        AlertDialog.Builder(requireContext())
            .setMessage(com.welvivex.welcome.ui.R.string.welcome_dialog_have_account_message)
            .setButtonPositive(com.welvivex.welcome.ui.R.string.welcome_dialog_have_account_positive) { _, _ ->
                welcomeEventUseCase.trackAlreadyHaveAccountApproved()
                logout()
            }
            .setButtonNegative(com.welvivex.welcome.ui.R.string.welcome_dialog_have_account_negative) { _, _ ->
                welcomeEventUseCase.trackAlreadyHaveAccountCanceled()
            }
            .show()
    }

    /**
     * The loading state wraps the whole logout call, and the success callback does nothing here.
     */
    private fun logout() {
        profileSettingsLogoutUseCase.logoutUser()
            .doOnSubscribe { waitingLoading(true) }
            .doFinally { waitingLoading(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    /**
     * The guest start event needs both a guest id and a gender. Otherwise the event after auth is
     * tracked.
     */
    private fun trackProfilingStart() {
        val gender = initialParams.gender
        val guestId = initialParams.guestId
        when {
            (guestId != null && gender != null) -> welcomeEventUseCase.trackProfilingStart(gender, guestId)
            else -> welcomeEventUseCase.trackProfilingAfterAuthStart()
        }
    }

    private fun updateProgress(isFinish: Boolean) {
        val progressBar: LinearProgressIndicator? = view?.findViewById(R.id.progressBar)
        // The bar animates to the new value on a 0..1000 scale.
        progressBar?.setProgressCompat(getNextProgress(isFinish), true)
    }

    // Fixed steps up to the last step, then ever smaller steps towards the maximum
    private fun getNextProgress(isFinish: Boolean): Int {
        // Each call also stores its result in currentProgress. Starting from 0, nine answers give
        // 100 through 900, and the tenth gives 900 + 100 = 1000. After that, integer division adds
        // (1000 - 1000) / 100 = 0.
        return when {
            isFinish -> MAX_PROGRESS
            (currentProgress in INITIAL_PROGRESS..LAST_STEP_PROGRESS) -> currentProgress + PROGRESS_STEP
            else -> currentProgress + (MAX_PROGRESS - currentProgress) / MIDDLE_DIVIDER
        }.also { currentProgress = it }
    }

    /**
     * The companion is the FragmentScreen that router.open receives, and clazz names the fragment
     * class to create.
     */
    companion object : FragmentScreen() {

        override val clazz: Class<*> = ProfilingFragment::class.java

        /**
         * Added per answer while the progress is between INITIAL_PROGRESS and LAST_STEP_PROGRESS.
         */
        private const val PROGRESS_STEP = 100

        /**
         * Beyond the last step, each answer adds the remaining distance divided by this value,
         * using integer division.
         */
        private const val MIDDLE_DIVIDER = 100

        private const val INITIAL_PROGRESS = 0

        /**
         * This is the highest value that still takes a full PROGRESS_STEP.
         */
        private const val LAST_STEP_PROGRESS = 900

        /**
         * This value is set directly when the chat finishes.
         */
        private const val MAX_PROGRESS = 1000
    }
}
