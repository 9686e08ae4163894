/*
 * Drives the marathon paywall screen: on view attach it loads the paywall details for the marathon
 * id in the screen params, keeps them in details and maps them into list items whose click
 * callbacks lead back into this presenter. Those callbacks handle promo codes, store
 * subscriptions, card payment for own products and purchase restore, each as an Rx chain disposed
 * with the presenter. Store purchases are then registered with the marathon backend, and a
 * confirmed purchase replaces the paywall with the marathon screen. All load and purchase errors
 * go through handleError, which navigates away or offers a retry that reloads the paywall.
 */
package com.welvivex.marathon.ui.paywall

import android.app.Activity
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.ConflictException
import com.welvivex.base.common.network.exception.GoneException
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.marathon.api.MarathonUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.event.PaymentSuccessEvent
import com.welvivex.marathon.api.analytics.event.PaywallOpenEvent
import com.welvivex.marathon.api.models.MarathonPayWallDetailsModel
import com.welvivex.marathon.api.models.PromoModel
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.marathon.ui.MarathonFragment
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.paywall.utils.ShowPromoLinkUtils
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.promocodes.api.PromoCodeActivateUseCase
import com.welvivex.promocodes.api.PromoCodeSaveUseCase
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase
import com.welvivex.subscription.api.model.OwnProductModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.cloudpayments.sdk.configuration.PaymentConfiguration
import ru.cloudpayments.sdk.configuration.PaymentData
import timber.log.Timber

@PerPresentation
class MarathonPayWallPresenter @Inject internal constructor(
    private val marathonUseCase: MarathonUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val subscriptionsPurchaseUseCase: SubscriptionsPurchaseUseCase,
    private val marathonPayWallUiMapper: MarathonPayWallUiMapper,
    private val promoCodeSaveUseCase: PromoCodeSaveUseCase,
    private val promoCodeActivateUseCase: PromoCodeActivateUseCase,
    private val showPromoLinkUtils: ShowPromoLinkUtils,
    private val marathonEventsUseCase: MarathonEventsUseCase,
    private val subscriptionsRestoringUseCase: SubscriptionsRestoringUseCase,
    private val sessionGetUseCase: SessionGetUseCase
) : BasePresenter<MarathonPayWallView, MarathonInitialParams.Paywall>() {

    /**
     * Null until the first successful load and replaced on every reload; the subscription click
     * reads its offeringId and handleSuccessResult reads its marathonId, so both do nothing before
     * data has arrived.
     */
    private var details: MarathonPayWallDetailsModel? = null

    fun onActionBack() {
        router.goBack()
    }

    /**
     * Loading starts on every attach, so a view that is attached again reloads the paywall.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        fetchData()
    }

    private fun fetchData() {
        // A failed load is not retried here; handleError decides between navigation and a retry
        // message whose button calls fetchData again.
        marathonUseCase.getMarathonPayWallDetails(requireParams().id)
            .doOnSuccess {
                // The open event is sent on each successful load, including reloads after a promo
                // activation or a retry.
                marathonEventsUseCase.trackMarathonPaywallScreenOpen(
                    PaywallOpenEvent(
                        source = requireParams().source,
                        marathonName = it.title
                    )
                )
            }
            .map {
                // Stored before mapping so the click callbacks built below already see the new
                // details when the user taps an item.
                details = it
                marathonPayWallUiMapper.mapItems(
                    details = it,
                    onPromoClickListener = ::onPromoClickListener,
                    onSubscriptionClickListener = ::onSubscriptionClickListener,
                    onCPProductClickListener = ::onCPProductClickListener,
                    restorePurchaseAction = { restorePurchaseAction(it.marathonId) }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe(
                {
                    // The three view calls all come from the single mapped model, so items,
                    // preview and live date always belong to the same load.
                    view.showItems(it.items, it.partners)

                    // The preview is only shown for a non-null, non-blank URL; otherwise the view
                    // keeps whatever preview it had.
                    it.imageUrl?.takeIf { it.isNotBlank() }?.let { imageUrl ->
                        view.showPreview(imageUrl)
                    }

                    view.showLiveDate(it.liveText, it.marathonInProgress)
                },
                { throwable ->
                    handleError(requireParams().id, throwable) {
                        fetchData()
                    }
                }
            ).unsubscribeOnDestroy()
    }

    private fun onPromoClickListener(promo: PromoModel) {
        val promoCode = promo.promo
        // With no code to apply, the click only opens the link (if any); with a code, it is saved
        // first and activated, and the link opens only after activation succeeds.
        if (promoCode.isNullOrBlank()) {
            showPromoLink(promo.link)
        } else {
            promoCodeSaveUseCase.savePromoCode(promoCode)
            promoCodeActivateUseCase
                .activate()
                .observeOnMainThread()
                .subscribe(
                    {
                        showPromoLink(promo.link)
                        // Reloads the details after activation so the list reflects the account's
                        // new promo state; activation errors are only logged and the screen stays
                        // as it is.
                        fetchData()
                    },
                    Timber::e
                ).unsubscribeOnDestroy()
        }
    }

    private fun showPromoLink(link: String?) {
        if (!link.isNullOrBlank()) {
            // The activity is held weakly, so if it is gone the link is silently not opened.
            activityWeakReference.get()?.apply {
                startActivity(showPromoLinkUtils.createBrowserIntent(link))
            }
        }
    }

    private fun onSubscriptionClickListener(
        id: String,
        marathonId: String,
        marathonTitle: String,
        productId: String
    ) {
        // Nothing happens when the activity is gone, details have not loaded or the details carry
        // no offeringId.
        activityWeakReference.get()?.let { activity ->
            details?.offeringId?.let { offeringId ->
                subscriptionsPurchaseUseCase
                    .makePurchase(
                        activity = activity,
                        productId = id,
                        offeringId = offeringId
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The payment event is sent as soon as the store purchase succeeds,
                            // before the marathon backend confirms it in
                            // handleSuccessPurchaseResult; a store failure is only logged.
                            marathonEventsUseCase.trackMarathonPaymentSuccess(
                                PaymentSuccessEvent(
                                    name = marathonTitle,
                                    productId = productId
                                )
                            )
                            // Note the two ids: the store purchase above uses id, while analytics
                            // and the backend call use productId.
                            handleSuccessPurchaseResult(marathonId, productId)
                        },
                        {
                            Timber.e(it)
                        }
                    ).unsubscribeOnDestroy()
            }
        }
    }

    private fun onCPProductClickListener(product: OwnProductModel) {
        // The user id is read on the IO scheduler and delivered on the main thread, so the view is
        // only touched on the main thread; a failure to read it is logged and no payment form
        // opens.
        Single.fromCallable { sessionGetUseCase.getUserId() }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe(
                { userId ->
                    // An own product is paid by card on the CloudPayments form, as the app's
                    // paywall pays its own products; its answer comes back to the view, and a
                    // confirmed payment opens the marathon (handleSuccessResult).
                    view.launchCloudPayment(
                        PaymentConfiguration(
                            paymentData = PaymentData(
                                "pk_placeholder",
                                product.priceAmount.toString(),
                                "RUB",
                                jsonData = hashMapOf(
                                    "user_id" to userId,
                                    "product_id" to product.ownProductId,
                                )
                            ),
                            googleMerchantId = null,
                            showResultScreen = true,
                            requireEmail = true,
                            readPhoneSms = true,
                            testUrl = ""
                        )
                    )
                },
                {
                    Timber.e(it)
                }
            ).unsubscribeOnDestroy()
    }

    private fun handleSuccessPurchaseResult(
        marathonId: String,
        productId: String
    ) {
        // Registers the store purchase with the marathon backend; success replaces the paywall
        // with the marathon screen, and a failure goes to handleError, whose retry reloads the
        // paywall rather than repeating the purchase.
        marathonUseCase.makePurchase(marathonId, productId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe(
                {
                    router.open(
                        MarathonFragment,
                        MarathonInitialParams.Marathon(
                            id = marathonId,
                            source = requireParams().source
                        ),
                        ScreenAction.RemoveLastScreen
                    )
                },
                { throwable ->
                    handleError(marathonId, throwable) {
                        fetchData()
                    }
                }
            ).unsubscribeOnDestroy()
    }

    private fun restorePurchaseAction(marathonId: String) {
        // The store restore's result value is dropped and only its completion matters; if it
        // fails, the backend restore never runs and the error goes straight to handleError.
        subscriptionsRestoringUseCase.restore()
            .ignoreElement()
            .andThen(marathonUseCase.restorePurchase(marathonId))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe(
                {
                    // A restore that completes normally returns the screen to its content and
                    // shows the purchase_not_found message; other outcomes arrive as errors and
                    // are routed by handleError.
                    view.showState(StateView.State.Content)
                    view.showMessage(
                        resourceWrapper.getString(R.string.purchase_not_found)
                    )
                },
                { throwable ->
                    handleError(marathonId, throwable) {
                        fetchData()
                    }
                }
            ).unsubscribeOnDestroy()
    }

    private fun handleError(
        marathonId: String,
        throwable: Throwable,
        callback: () -> Unit
    ) {
        Timber.e(throwable)
        // ConflictException opens the marathon screen in place of the paywall, GoneException or
        // NotFoundException closes the whole activity, and anything else shows a message with a
        // retry button bound to callback.
        when (throwable) {
            is ConflictException -> {
                router.open(
                    MarathonFragment,
                    MarathonInitialParams.Marathon(marathonId, requireParams().source),
                    ScreenAction.RemoveLastScreen
                )
            }
            is GoneException, is NotFoundException -> {
                router.goBack(BackTransaction.ACTIVITY)
            }
            else -> {
                // Only the cause is checked for NoInternetException, so a NoInternetException
                // thrown directly, without being wrapped, gets the generic message.
                if (throwable.cause is NoInternetException) {
                    view.showState(
                        StateView.State.Message(
                            message = R.string.error_no_internet_connection,
                            emoji = R.string.satellite_icon,
                            action = StateView.ButtonAction(
                                title = R.string.try_again,
                                callback = callback
                            )
                        )
                    )
                } else {
                    view.showState(
                        StateView.State.Message(
                            message = R.string.error_smth_went_wrong,
                            emoji = R.string.dont_know_women_icon,
                            action = StateView.ButtonAction(
                                title = R.string.try_again,
                                callback = callback
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Opens the marathon from the loaded details in place of the paywall; if details are still
     * null the call does nothing.
     */
    fun handleSuccessResult() {
        details?.let {
            router.open(
                MarathonFragment,
                MarathonInitialParams.Marathon(it.marathonId, requireParams().source),
                ScreenAction.RemoveLastScreen
            )
        }
    }
}
