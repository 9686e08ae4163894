/*
 * Shows the user's current subscription and lets them restore purchases. After init supplies the
 * router and paywall params, attaching the view logs an open event and loads the subscription. It
 * takes the first one found for the placement, or else falls back to the alternative source, which
 * also supplies a manage URL. The result is packed into an ActiveSubscriptionItemModel and pushed
 * to the view as a single adapter row plus flags. A restore shows a result message and then
 * reloads the same way.
 */
package com.welvivex.subscription.ui.screen.active

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase
import com.welvivex.subscription.api.model.RestoringResultModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.mapper.PayWallUiMapper
import com.welvivex.subscription.ui.model.ActiveSubscriptionItemModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject

class ActiveSubscriptionFragmentPresenter @Inject constructor(
    private val payWallUiMapper: PayWallUiMapper,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val subscriptionsRestoringUseCase: SubscriptionsRestoringUseCase,
    private val profileEventUseCase: ProfileEventUseCase,
    private val resourceWrapper: ResourceWrapper,
) : BasePresenter<ActiveSubscriptionView>() {

    private var router: Router? = null
    /**
     * Read on every load, so init must run before the view attaches, or the lateinit access
     * throws.
     */
    private lateinit var payWallInitialParams: PayWallInitialParams

    fun init(router: Router, payWallInitialParams: PayWallInitialParams) {
        this.router = router
        this.payWallInitialParams = payWallInitialParams
    }

    override fun onViewAttached() {
        super.onViewAttached()
        profileEventUseCase.trackActiveSubscriptionOpen()
        showActiveSubscription()
    }

    /**
     * Only RESTORED and EMPTY show a message, and any other state is silent, but every successful
     * result triggers a reload. A failed restore is only logged and nothing is reloaded.
     */
    fun restoreSubscriptions() {
        subscriptionsRestoringUseCase.restore()
            .observeOnMainThread()
            .subscribe({ result ->
                when (result.result) {
                    RestoringResultModel.State.RESTORED -> {
                        view?.showMessage(resourceWrapper.getString(R.string.active_subscriptions_restored))
                    }
                    RestoringResultModel.State.EMPTY -> {
                        view?.showMessage(resourceWrapper.getString(R.string.active_subscriptions_not_found))
                    }
                    else -> Unit
                }
                showActiveSubscription()
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * Only the first placement subscription is kept, so two matches still give one item, with isRC
     * true and no manage URL. With none, the alternative source decides: hasActiveSubscription
     * false gives an empty list and isRC false, but its manageUrl is still passed on.
     */
    private fun showActiveSubscription() {
        subscriptionsInfoUseCase.getActiveSubscription(payWallInitialParams.placement)
            .map { subs -> listOfNotNull(subs.firstOrNull()?.let(payWallUiMapper::getActiveSubscription)) }
            .flatMap { activeSubscriptions ->
                // No subscription for this placement: fall back to the alternative source
                if (activeSubscriptions.isEmpty()) {
                    subscriptionsInfoUseCase.getAlternativeActiveSubscription()
                        .map { currentModel ->
                            ActiveSubscriptionItemModel(
                                items = when (currentModel.hasActiveSubscription) {
                                    true -> listOf(payWallUiMapper.getActiveSubscription(currentModel))
                                    false -> emptyList()
                                },
                                isRC = false,
                                manageUrl = currentModel.manageUrl
                            )
                        }
                } else {
                    Single.just(ActiveSubscriptionItemModel(activeSubscriptions, true, null))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                submitActiveSubscriptions(it)
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * Restore is offered only when there is no item. The list always holds exactly one row, which
     * wraps null when empty so the row shows the empty state.
     */
    private fun submitActiveSubscriptions(model: ActiveSubscriptionItemModel) {
        view?.showRestoreAvailable(model.items.isEmpty())
        view?.showSubsAvailable(model.isRC)
        view?.showItems(listOf(ActiveSubscriptionAdapterModel(model.items.firstOrNull())))
        view?.initManage(model.manageUrl)
    }
}
