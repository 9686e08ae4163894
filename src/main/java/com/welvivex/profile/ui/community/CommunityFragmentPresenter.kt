/*
 * Presenter that loads the community chats and handles taps on them. Loading first checks for an
 * active subscription, then fetches the community and maps it into items that carry that flag,
 * with each join tap wired back here. A tap on a locked item opens a blocking paywall, and a
 * successful purchase returns through the fragment as onPaidSuccess, which reloads everything. An
 * unlocked tap opens the chat link.
 */
package com.welvivex.profile.ui.community

import android.content.Intent
import android.net.Uri
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.profile.api.CommunityUseCase
import com.welvivex.profile.api.model.Chat
import com.welvivex.profile.api.router.CommunityInitialParams
import com.welvivex.profile.ui.R
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.PayWallActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class CommunityFragmentPresenter @Inject constructor(
    private val communityUseCase: CommunityUseCase,
    private val communityUiMapper: CommunityUiMapper,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : BasePresenter<CommunityFragmentView, CommunityInitialParams>() {

    /**
     * Runs on every view attach, not just the first, so returning to the fragment reloads the
     * list.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        fetchCommunity()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    private fun fetchCommunity() {
        // The requests are nested: the community fetch starts only after the subscription check
        // emits, and isPurchased is the first component of that emitted value.
        val disposables = subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({ (hasSubscription) ->

                communityUseCase.getCommunity()
                    .map { community ->
                        communityUiMapper.getItems(
                            isPurchased = hasSubscription,
                            community = community,
                            onJoinClickListener = ::onJoinClickListener
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.showState(StateView.State.Loading) }
                    .subscribe({ items ->
                        view.submitItems(items)
                    }, { error ->
                        Timber.e(error)
                        // Retry reruns fetchCommunity from the start, so the subscription is
                        // checked again. Loading is shown only once this inner request subscribes,
                        // not during the subscription check.
                        handleError(error) { fetchCommunity() }
                    })
                    .unsubscribeOnDestroy()

            }, { error ->
                Timber.e(error)
                handleError(error) { fetchCommunity() }
            })
        // Only the outer subscription is registered here; the inner one registers itself inside
        // the callback, and each call adds new ones.
        disposables.unsubscribeOnDestroy()
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        // Only the cause is checked: a NoInternetException wrapped in another exception gets the
        // no-internet message, while one thrown unwrapped falls through to the generic message.
        // Both branches share the same retry button and callback.
        val message = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                message = R.string.error_no_internet_connection,
                emoji = R.string.satellite_icon,
                action = StateView.ButtonAction(
                    title = R.string.try_again,
                    callback = callback
                )
            )
        } else {
            StateView.State.Message(
                message = R.string.error_smth_went_wrong,
                emoji = R.string.dont_know_women_icon,
                action = StateView.ButtonAction(
                    title = R.string.try_again,
                    callback = callback
                )
            )
        }
        view.showState(message)
    }

    private fun onJoinClickListener(chat: Chat, locked: Boolean) {
        if (locked) {
            analyticsUseCase.trackProfileCommunityPaywallShow()
            // Changing this request code needs the same change in the fragment's comparison,
            // otherwise a purchase no longer reaches onPaidSuccess.
            router.openForResult(
                screen = PayWallActivity,
                initialParams = PayWallInitialParams(
                    isBlocking = true,
                    placement = PaywallPlacementModel.PROFILE
                ),
                // checked in CommunityFragment.onActivityResult
                requestCode = 10
            )
        } else {
            analyticsUseCase.trackProfileCommunityChatOpen(chat.title, chat.chatUrl)
            // The chat URL is parsed as-is into an ACTION_VIEW intent, and the router is given an
            // error string resource along with it.
            router.openWithActivityContext(
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(chat.chatUrl)),
                errorMessage = R.string.error_intent_does_not_support
            )
        }
    }

    fun onPaidSuccess() {
        fetchCommunity()
    }
}
