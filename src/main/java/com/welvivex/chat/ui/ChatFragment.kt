/*
 * Shows a scripted chat whose flow ChatUseCase drives. On start the fragment registers as the use
 * case's ChatStateListener, and the use case pushes bot messages, answer choices, user echoes and
 * loading state back into the ChatContainer view. When the user picks an answer, any action
 * attached to it is routed first (trainings, diet, support or FAQ, measurements, paywall), then
 * the answers are hidden and the next message is requested. Opening trainings needs an active
 * subscription; without one a blocking paywall opens for result, and the deferred step waits until
 * onActivityResult reports success.
 */
package com.welvivex.chat.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.freshchat.consumer.sdk.Freshchat
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.chat.api.ChatStateListener
import com.welvivex.chat.api.ChatUseCase
import com.welvivex.faq.ui.screen.faq.FaqActivity
import com.welvivex.home.api.HomeUseCase
import com.welvivex.imagepreview.presentation.ImagePreviewActivity
import com.welvivex.imagepreview.presentation.ImagePreviewInitParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.observer.common.rx.addTo
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.profile.api.router.SizesActivityInitialParams
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.profile.ui.screen.sizes.SizesActivity
import com.welvivex.profiling.bl.model.AnswerAction
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.ui.view.ChatContainer
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.training.ui.screen.program.HomeTrainingInitialParams
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.web.ui.WebViewFragment
import com.welvivex.welcome.ui.screen.WelcomeFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as both the container's click listener and the use case's state listener, so its view
 * must exist before the use case starts posting, which the onViewCreated then onStart order keeps.
 */
class ChatFragment : BaseFragment(), ChatContainer.OnMessageClickListener, ChatStateListener {

    @Inject
    lateinit var subscriptionsInfoUseCase: SubscriptionsInfoUseCase

    @Inject
    lateinit var userGetUseCase: UserGetUseCase

    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase

    @Inject
    lateinit var chatUseCase: ChatUseCase

    @Inject
    lateinit var homeUseCase: HomeUseCase

    @Inject
    lateinit var toggleGetUseCase: ToggleGetUseCase

    // Runs once the paywall reports a successful purchase
    private var pendingActionAfterSubscription: (() -> Unit)? = null

    /**
     * Created on first access and bound to this fragment at activity routing level; every screen
     * this chat opens goes through it.
     */
    private val router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    /**
     * Holds every Rx subscription started here; it is cleared, not disposed, in onDestroyView, so
     * new subscriptions can still be added if the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so the lateinit use cases are set before onViewCreated and onStart
        // touch them.
        ChatComponent
            .build()
            .inject(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_chat
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the close event tracked in onDestroyView.
        analyticsUseCase.trackOpenWelvivexChatEvent()
        view.findViewById<ChatContainer>(R.id.onboarding).setMessageClickListener(this)
        // The second delegate argument is ignored. The answer's action runs before the answers are
        // hidden, and its block ends the chat at home, but each action decides whether and when to
        // call it; the next message is requested only from inside the hideAnswers callback.
        view.findViewById<ChatContainer>(R.id.onboarding).setAnswerDelegate { answer, _ ->
            answer.action?.let { action ->
                invokeAction(action) {
                    onFinishChat()
                }
            }
            view.findViewById<ChatContainer>(R.id.onboarding).hideAnswers {
                chatUseCase.getNextMessage(answer)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set before startChat so the first messages posted reach this fragment;
        // since onStop calls destroy, each return to the foreground starts the chat again.
        chatUseCase.setChatStateListener(this)
        chatUseCase.startChat()
    }

    override fun onStop() {
        super.onStop()
        chatUseCase.destroy()
    }


    /**
     * Maps an answer action to navigation. block is the chat-ending step, so calling it sends the
     * user home after the new screen opens; actions not listed fall to else and do nothing.
     */
    private fun invokeAction(action: AnswerAction, block: () -> Unit) {
        when (action) {
            AnswerAction.OPEN_TRAININGS -> {
                // Example: with no subscription, both screen openings and block are stored as one
                // lambda and run only after the paywall returns SUCCESS.
                doIfHasActiveSubscription {
                    // The plan replaces the chat screen, then the fitness test program opens on
                    // top of it with fixed params.
                    router.open(PlanFragment, action = ScreenAction.RemoveLastScreen)
                    router.open(
                        HomeTrainingTrainingProgramActivity,
                        HomeTrainingInitialParams(
                            workOutDayId = FITNESS_TEST_ID,
                            title = getString(R.string.trainingFitnessTestTitle),
                            trainingImage = "",
                            complexity = "easy",
                            state = PlanStateModel.AVAILABLE
                        )
                    )
                    block()
                }
            }

            AnswerAction.OPEN_DIET -> {
                // The diet takes the chat's place; going home after it would leave the diet tab.
                router.open(RationFragment, action = ScreenAction.RemoveLastScreen)
            }

            AnswerAction.OPEN_LIVE_CHAT -> {
                // Subscribers may get live support; everyone else gets the FAQ in place of the
                // chat.
                subscriptionsInfoUseCase.hasActiveSubscription().observeOnMainThread()
                    .subscribe(
                        { (isHasActiveSubscription) ->
                            if (isHasActiveSubscription) {
                                // The FEEDBACK toggle picks the channel: CHAT opens the Freshchat
                                // conversation list, any other value opens the FAQ. block runs
                                // after either, and also when the toggle lookup fails, so the chat
                                // still ends.
                                toggleGetUseCase.getToggleValue(ToggleName.FEEDBACK).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    { featureToggle ->
                                        if (featureToggle == ToggleValue.CHAT) {
                                            analyticsUseCase.trackOpenSupportChatEvent("welvivex_chat")
                                            Freshchat.showConversations(requireContext())
                                        } else {
                                            analyticsUseCase.trackOpenFaqEvent("welvivex_chat")
                                            router.open(FaqActivity)
                                        }
                                        block()
                                    },
                                    {
                                        Timber.e(it)
                                        block()
                                    }
                                ).also { compositeDisposable.add(it) }
                            } else {
                                analyticsUseCase.trackOpenFaqEvent("welvivex_chat")
                                router.open(
                                    FaqActivity,
                                    action = ScreenAction.RemoveLastScreen
                                )
                                block()
                            }
                        },
                        {
                            // A failed subscription check is only logged; block is not called on
                            // this path.
                            Timber.e(it)
                        }
                    ).addTo(compositeDisposable)
            }

            AnswerAction.MEASUREMENTS -> {
                // Guests go to the welcome screen (sign-in). Signed-in users get the profile in
                // place of this screen, with sizes on top. Only an error ends the chat at home.
                userGetUseCase.isGuest().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { isGuest ->
                        if (isGuest) {
                            // Guests stay in the chat stack, since block is not called on success.
                            router.open(WelcomeFragment)
                        } else {
                            router.open(ProfileFragment, action = ScreenAction.RemoveLastScreen)
                            router.open(
                                SizesActivity,
                                SizesActivityInitialParams(
                                    anchor = "welvivex_chat"
                                )
                            )
                        }
                    },
                    {
                        block()
                        Timber.e(it)
                    }
                ).addTo(compositeDisposable)
            }

            AnswerAction.OPEN_PAYWALL -> {
                // Unlike OPEN_TRAININGS, no pending action is stored and block runs at once. The
                // result still arrives under REQUEST_CODE, so a success runs any action left
                // stored by an earlier trainings attempt.
                router.openForResult(
                    PayWallActivity, PayWallInitialParams(
                        isBlocking = true,
                        placement = PaywallPlacementModel.ONBOARDING
                    ), REQUEST_CODE
                )
                block()
            }

            else -> {}
        }
    }

    /**
     * Appends the whole batch in list order; before and after differ only in when the use case
     * calls them.
     */
    override fun postMessagesBefore(messages: List<Message>) {
        requireView().findViewById<ChatContainer>(R.id.onboarding).appendMessage(messages)
    }

    /**
     * answerType tells the container which answer controls to add under the messages.
     */
    override fun showAnswers(answerType: AnswerType) {
        requireView().findViewById<ChatContainer>(R.id.onboarding).appendAnswers(answerType)
    }

    /**
     * Wrapped in a one-item list because the container appends lists only.
     */
    override fun postUserAnswer(message: Message) {
        requireView().findViewById<ChatContainer>(R.id.onboarding)
            .appendMessage(listOf(message))
    }

    override fun postMessagesAfter(messages: List<Message>) {
        requireView().findViewById<ChatContainer>(R.id.onboarding).appendMessage(messages)
    }

    /**
     * Only turning loading on is handled here; false changes nothing in this fragment.
     */
    override fun waitingLoading(showLoading: Boolean) {
        if (showLoading) {
            requireView().findViewById<ChatContainer>(R.id.onboarding).showLoading()
        }
    }

    /**
     * Reached both from the use case and as the block passed to answer actions; either way the
     * user goes home.
     */
    override fun onFinishChat() {
        homeUseCase.openHome()
    }

    /**
     * Both the link text and the URL are passed on to the web screen's params.
     */
    override fun onLinkClick(text: String, link: String) {
        router.open(WebViewFragment, WebViewFragment.WebParams(text, link))
    }

    override fun onImageClick(imageUrl: String) {
        // The single image is wrapped in a one-item list for the default preview.
        router.open(ImagePreviewActivity, ImagePreviewInitParams.DefaultPreview(listOf(imageUrl)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only SUCCESS with this request code runs the stored action; any other result code leaves
        // it stored.
        if (requestCode == REQUEST_CODE && resultCode == ResultCode.SUCCESS.key) {
            pendingActionAfterSubscription?.invoke()
            // Cleared after running so a later successful paywall result cannot repeat it.
            pendingActionAfterSubscription = null
        }
    }

    /**
     * Runs block on the main thread when a subscription is active. Otherwise it stores block,
     * replacing any earlier one, and opens the blocking onboarding paywall. On error the failure
     * is only logged, and block is neither run nor stored.
     */
    private fun doIfHasActiveSubscription(block: () -> Unit) {
        subscriptionsInfoUseCase.hasActiveSubscription().observeOnMainThread()
            .subscribe(
                { (isHasActiveSubscription) ->
                    if (isHasActiveSubscription) {
                        block()
                    } else {
                        pendingActionAfterSubscription = block
                        router.openForResult(
                            PayWallActivity,
                            PayWallInitialParams(
                                isBlocking = true,
                                placement = PaywallPlacementModel.ONBOARDING
                            ),
                            REQUEST_CODE
                        )
                    }
                },
                {
                    Timber.e(it)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Clearing here stops pending callbacks that would navigate or call requireContext after the
     * view is gone.
     */
    override fun onDestroyView() {
        analyticsUseCase.trackCloseWelvivexChatEvent()
        compositeDisposable.clear()
        super.onDestroyView()
    }

    companion object : FragmentScreen() {
        override val clazz: Class<ChatFragment>
            get() = ChatFragment::class.java

        /**
         * Shared by both paywall launches and checked in onActivityResult.
         */
        private const val REQUEST_CODE = 10
        /**
         * Passed as workOutDayId when an answer opens the fitness test program.
         */
        private const val FITNESS_TEST_ID = "00000000-0000-0000-0000-000000000000"
    }
}
