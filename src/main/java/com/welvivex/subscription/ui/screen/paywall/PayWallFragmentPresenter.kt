/*
 * Drives the paywall screen: it loads the paywall model for the placement given to init, then
 * draws a media carousel, a product list, a trial toggle, close and continue buttons and a
 * clickable terms line, and turns user choices into purchases. init must run before the view
 * attaches, because onViewAttached starts loading and reads the router and params set there. The
 * loaded model, the trial flag and the selected product id are shared state, and changing the flag
 * or the selection re-runs setupDetails to redraw from the stored model. RU users pay for their
 * own products through the card payment SDK, everyone else through the store purchase use case,
 * and a successful purchase either goes back or opens the active subscription screen.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackInitialParams
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackSourceScreen
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase
import com.welvivex.subscription.api.model.CarouselModel
import com.welvivex.subscription.api.model.OwnProductModel
import com.welvivex.subscription.api.model.PayWallModel
import com.welvivex.subscription.api.model.PaywallActionModel
import com.welvivex.subscription.api.model.PaywallAlignmentModel
import com.welvivex.subscription.api.model.ProductModel
import com.welvivex.subscription.api.model.RestoringResultModel
import com.welvivex.subscription.api.model.TypeModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.mapper.PayWallUiMapper
import com.welvivex.subscription.ui.model.ProductUiModel
import com.welvivex.subscription.ui.screen.active.ActiveSubscriptionFragment
import com.welvivex.subscription.ui.screen.trial.TrialStartedDialog
import com.welvivex.subscription.ui.screen.trial.TrialStartedInitialParams
import com.welvivex.video.ui.player.Player2
import com.welvivex.web.ui.WebViewFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.cloudpayments.sdk.configuration.PaymentConfiguration
import ru.cloudpayments.sdk.configuration.PaymentData
import timber.log.Timber

class PayWallFragmentPresenter @Inject constructor(
		private val resourceWrapper: ResourceWrapper,
		private val payWallUiMapper: PayWallUiMapper,
		private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
		private val subscriptionsRestoringUseCase: SubscriptionsRestoringUseCase,
		private val subscriptionsPurchaseUseCase: SubscriptionsPurchaseUseCase,
		private val analyticsUseCase: AnalyticsUseCase,
		private val sessionGetUseCase: SessionGetUseCase,
) : BasePresenter<PayWallView>() {

	/**
	 * Players handed over by carousel items as they are created; onDetach releases each one and
	 * then empties the list, so no player outlives the view.
	 */
	private val players = ArrayList<Player2>()

	/**
	 * Copy of the last loaded carousel, kept so onCarouselSwipe can look up the media type by page
	 * index.
	 */
	private val carouselModels = ArrayList<CarouselModel>()

	private lateinit var router: Router
	/**
	 * Null until the first successful load; click and toggle handlers treat a null value as
	 * nothing to do.
	 */
	private var details: PayWallModel? = null

	/**
	 * Current state of the trial toggle; when true, product lists and the continue text are built
	 * for trial offers, and a store purchase uses the product's trial subscription.
	 */
	private var onlyWithTrial: Boolean = false
	/**
	 * Recomputed by the mapper on every setupDetails call from its previous value, so a selection
	 * made by a product click can carry over a redraw.
	 */
	private var selectedProductId: String = ""

	private lateinit var payWallInitialParams: PayWallInitialParams

	/**
	 * Must be called before the view attaches; router and payWallInitialParams are lateinit, and
	 * reading them earlier throws UninitializedPropertyAccessException.
	 */
	fun init(router: Router, payWallInitialParams: PayWallInitialParams) {
		this.router = router
		this.payWallInitialParams = payWallInitialParams
	}

	override fun onViewAttached() {
		super.onViewAttached()

		loadItems()
		view?.showServiceInfo(createServiceInfoText())
	}

	override fun onDetach() {
		players.forEach(Player2::release)
		players.clear()
		super.onDetach()
	}

	private fun loadItems() {
		// Loading is shown when the request starts; analytics are sent in doOnSuccess, before the
		// model is stored and drawn, and errors are only logged.
		subscriptionsInfoUseCase.getPayWallDetails(payWallInitialParams.placement)
				.doOnSubscribe { view?.showLoading() }
				.observeOnMainThread()
				.doOnSuccess {
					analyticsUseCase.trackOpenPayWallEvent(it.abTestAnalyticsId, it.analyticsId)
					analyticsUseCase.identifyUserPayWall(it.abTestAnalyticsId, it.analyticsId)
				}
				.subscribe({
					details = it
					setupCarousel(it)
					setupDetails(it)
				}, Timber::e)
				.unsubscribeOnDestroy()
	}

	private fun setupCarousel(details: PayWallModel) {
		view?.setCarouselItemCount(details.carousel.size)

		// Replaced rather than appended to, so a reload does not mix pages from two loads.
		carouselModels.clear()
		carouselModels.addAll(details.carousel)

		val carouselItems = payWallUiMapper.getCarouselUiModels(details.carousel)
				.map {
					CarouselAdapterModel(it).apply {
						// Each adapter model reports its player once it has one, so onDetach can
						// release it.
						onPlayerCollected = {
							players.add(this)
						}
					}
				}
		view?.showCarouselItems(carouselItems)
	}

	private fun setupDetails(details: PayWallModel) {
		val continueButton = details.continueButton
		// The mapper gets the old selection, the trial flag and the continue button, so one choice
		// can persist across redraws caused by the toggle or by a product click.
		selectedProductId = payWallUiMapper.getSelectedProductId(selectedProductId, onlyWithTrial, details, continueButton)

		// Only one of the three layouts is drawn; any other alignment value shows no products, but
		// the rest of the screen is still set up.
		when (details.alignment) {
			PaywallAlignmentModel.ROUND -> showAlignmentRound(details)
			PaywallAlignmentModel.SQUARE -> showAlignmentSquare(details)
			PaywallAlignmentModel.VERTICAL -> showAlignmentVertical(details)
			else -> Unit
		}

		// The toggle is visible only when the model asks for it, the layout is not ROUND and the
		// user is not an RU user; for example, trialToggle true with SQUARE alignment and isRuUser
		// false shows it.
		view?.setTrialToggle(details.trialToggleText, details.trialToggle && details.alignment != PaywallAlignmentModel.ROUND && !details.isRuUser)

		// A hard paywall hides the close button by passing null.
		view?.setCloseButton(if (details.hardPaywall) null else details.closeButton)

		// Without a continue button none is set, and product clicks buy directly (see
		// onProductClick).
		if (continueButton != null) {
			val continueButtonText = payWallUiMapper.getContinueButtonText(details, continueButton, onlyWithTrial, selectedProductId)
			// The first argument is true only for the NEXT action.
			view?.setContinueButton(details.action == PaywallActionModel.NEXT, continueButtonText, continueButton.backgroundColorHex, continueButton.titleColorHex)
		}
	}

	private fun showAlignmentRound(details: PayWallModel) {
		val shownItems = payWallUiMapper.getProductsUiModels(
				products = details.products,
				onlyWithTrial = onlyWithTrial,
				selectedProductId = selectedProductId,
				hasContinueButton = details.continueButton != null,
				ownProducts = details.ownProducts,
				isRuUser = details.isRuUser
		).map {
			ProductRoundAdapterModel(it).apply {
				clickListener = { product -> onProductClick(product, details.showTrialAlert) }
			}
		}
		view?.showShownItems(shownItems)
	}

	private fun showAlignmentSquare(details: PayWallModel) {
		// The square layout shows at most two products: with three products take(2) keeps the
		// first two, and with one or none take(1) keeps whatever exists.
		val products = details.products.take(if (details.products.size > 1) 2 else 1)
		val ownProducts = details.ownProducts.take(if (details.products.size > 1) 2 else 1)
		val shownItems = payWallUiMapper.getProductsUiModels(
				products = products,
				onlyWithTrial = onlyWithTrial,
				selectedProductId = selectedProductId,
				hasContinueButton = details.continueButton != null,
				ownProducts = ownProducts,
				isRuUser = details.isRuUser
		).map {
			ProductSquareAdapterModel(it).apply {
				clickListener = { product -> onProductClick(product, details.showTrialAlert) }
			}
		}
		view?.showSquareItems(shownItems)
	}

	private fun showAlignmentVertical(details: PayWallModel) {
		val shownItems = payWallUiMapper.getProductsUiModels(
				products = details.products,
				onlyWithTrial = onlyWithTrial,
				selectedProductId = selectedProductId,
				hasContinueButton = details.continueButton != null,
				ownProducts = details.ownProducts,
				isRuUser = details.isRuUser
		).map {
			ProductVerticalAdapterModel(it).apply {
				clickListener = { product -> onProductClick(product, details.showTrialAlert) }
			}
		}
		view?.showVerticalItems(shownItems)
	}

	/**
	 * Progress is shown on subscribe and hidden when a result arrives; RESTORED finishes the
	 * paywall the same way a purchase does and then shows a message, EMPTY only shows a not-found
	 * message, and other states do nothing.
	 */
	fun restoreSubscriptions() {
		subscriptionsRestoringUseCase.restore()
				.doOnSubscribe { view?.showRestoreProgress(true) }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					view?.showRestoreProgress(false)
					when (it.result) {
						RestoringResultModel.State.RESTORED -> {
							handleSuccessResult()
							view?.showMessage(resourceWrapper.getString(R.string.active_subscriptions_restored))
						}

						RestoringResultModel.State.EMPTY -> view?.showMessage(resourceWrapper.getString(R.string.active_subscriptions_not_found))
						else -> Unit
					}
				}, Timber::e)
				.unsubscribeOnDestroy()
	}

	fun handleContactUsClick() {
		router.openDialog(
				screen = FeedbackDialog,
				initialParams = FeedbackInitialParams(FeedbackSourceScreen.PAYWALL),
		)
	}

	fun closePayWall() {
		analyticsUseCase.trackClosePayWallEvent()
		router.goBack()
	}

	fun onCarouselSwipe(oldPage: Int, newPage: Int) {
		// newPage must be a valid index into the last loaded carousel, or the lookup throws
		// IndexOutOfBoundsException; every type other than IMAGE is reported as video.
		val mediaType = if (carouselModels[newPage].type == TypeModel.IMAGE) "image" else "video"
		analyticsUseCase.trackPayWallCarouselSwipe(oldPage, newPage, mediaType)
	}

	/**
	 * Goes straight to the plain success path unless a trial length is known and showTrialAlert is
	 * exactly true; in that case it shows the trial dialog and defers the success path until that
	 * dialog sends its fragment result. The inner call with no arguments resolves to the public
	 * overload, since Kotlin prefers the candidate that uses no default values, so it does not
	 * recurse.
	 */
	private fun handleSuccessResult(freeTrialPeriodDaysCount: Int? = null, showTrialAlert: Boolean? = null) {
		if (freeTrialPeriodDaysCount == null || showTrialAlert != true) {
			handleSuccessResult()
		} else {
			analyticsUseCase.trackTrialStartedDialogShow()
			router.openDialog(TrialStartedDialog, TrialStartedInitialParams(freeTrialPeriodDaysCount))
			// Registered after the dialog is opened; it completes the flow when the dialog posts a
			// result under this key.
			router.setFragmentResultListener<TrialStartedInitialParams>("TrialStartedDialog.REQUEST_KEY") { _, _ ->
				handleSuccessResult()
			}
		}
	}

	/**
	 * A blocking paywall returns to its caller with SUCCESS; otherwise it opens the active
	 * subscription screen with the same params and clears the stack above it.
	 */
	fun handleSuccessResult() {
		if (payWallInitialParams.isBlocking) {
			router.goBack(resultCode = ResultCode.SUCCESS)
		} else {
			router.open(ActiveSubscriptionFragment, payWallInitialParams, ScreenAction.ClearTop)
		}
	}

	//region Service info
	private fun createServiceInfoText(): CharSequence {
		// Builds the terms line as terms link, a space, the localized conjunction, a space, then
		// the privacy link; each link logs its analytics event and opens the matching page in a
		// WebViewFragment added on top.
		val characters = SpannableString(resourceWrapper.getString(R.string.pay_wall_terms))
				.applyClickableSpan {
					analyticsUseCase.trackPayWallOpenTerms()
					router.open(
							screen = WebViewFragment,
							initialParams = WebViewFragment.WebParams(
									resourceWrapper.getString(R.string.pay_wall_terms),
									resourceWrapper.getString(R.string.licence_agreement_url)
							),
							action = ScreenAction.AddScreen
					)
				}
		val apostrophe = SpannableString(resourceWrapper.getString(R.string.pay_wall_confidence))
				.applyClickableSpan {
					analyticsUseCase.trackPayWallOpenPrivacy()
					router.open(
							screen = WebViewFragment,
							initialParams = WebViewFragment.WebParams(
									resourceWrapper.getString(R.string.pay_wall_confidence),
									resourceWrapper.getString(R.string.terms_of_service_url)
							),
							action = ScreenAction.AddScreen
					)
				}

		return SpannableStringBuilder()
				.append(characters)
				.append(" ")
				.append(resourceWrapper.getString(R.string.and))
				.append(" ")
				.append(apostrophe)
	}

	/**
	 * Marks the whole string, from 0 to length, as one clickable span drawn white and underlined;
	 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later by the builder outside the link.
	 */
	private fun SpannableString.applyClickableSpan(callback: () -> Unit): SpannableString = apply {
		setSpan(
				object : ClickableSpan() {
					override fun onClick(widget: View) {
						callback()
					}

					override fun updateDrawState(ds: TextPaint) {
						ds.color = Color.WHITE
						ds.isUnderlineText = true
					}
				},
				0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}
	//endregion

	//region PayWall items clicks
	private fun onProductClick(product: ProductUiModel, showTrialAlert: Boolean?) {
		// With a continue button, a click only selects the product and redraws. Without one, an RU
		// user buys the matching own product through the card payment flow, and everyone else buys
		// the matching store product at once. A click before the model has loaded, or one with no
		// matching id, does nothing.
		when {
			details?.continueButton != null -> {
				selectedProductId = product.id
				details?.let { setupDetails(it) }
			}

			details?.isRuUser == true -> {
				details?.ownProducts?.firstOrNull { it.ownProductId == product.id }?.also { subscribe(it) }
			}

			else -> {
				details?.products?.firstOrNull { it.productId == product.id }?.also { subscribe(showTrialAlert, it) }
			}
		}
	}

	/**
	 * Redraws from the stored model so the product lists, the selection and the continue text
	 * follow the new trial state.
	 */
	fun trialToggleCheckedChanged(checked: Boolean) {
		onlyWithTrial = checked
		details?.let { setupDetails(it) }
	}

	/**
	 * Buys whichever product matches selectedProductId, taken from own products for RU users and
	 * from store products otherwise; if nothing matches, nothing is bought.
	 */
	fun onContinueClick() {
		if (details?.isRuUser == true) {
			details?.ownProducts?.firstOrNull { it.ownProductId == selectedProductId }?.also { subscribe(it) }
		} else {
			details?.products?.firstOrNull { it.productId == selectedProductId }?.also { subscribe(details?.showTrialAlert, it) }
		}
	}

	/**
	 * The user id is read on the IO scheduler, then on the main thread a payment in roubles is
	 * built with the product price as text and the user and product ids in its JSON data, and the
	 * view launches the payment screen.
	 */
	private fun subscribe(product: OwnProductModel) {
		Single.fromCallable { sessionGetUseCase.getUserId() }
				.subscribeOnIo()
				.observeOnMainThread()
				.subscribe({ userId ->
					val paymentDetails = PaymentData(
							"pk_placeholder",
							product.priceAmount.toString(),
							"RUB",
							jsonData = hashMapOf(
									"user_id" to userId,
									"product_id" to product.ownProductId,
							)
					)
					val paymentConfig = PaymentConfiguration(
							paymentData = paymentDetails,
							googleMerchantId = null,
							showResultScreen = true,
							requireEmail = true,
							readPhoneSms = true,
							testUrl = ""
					)
					view?.launchCloudPayment(paymentConfig)
				}, Timber::e)
				.unsubscribeOnDestroy()
	}

	private fun subscribe(showTrialAlert: Boolean?, product: ProductModel) {
		// In trial mode the product must have a trial subscription; requireNotNull throws
		// IllegalArgumentException when it is null.
		val subscription = if (onlyWithTrial) requireNotNull(product.trialSubscription) else product.subscription
		val freeTrialPeriodDaysCount = product.freeTrialPeriodDaysCount

		// Nothing happens when the activity reference no longer yields an activity, since the
		// store purchase needs one.
		activityWeakReference.get()?.let { activity ->
			analyticsUseCase.trackSubscriptionSelectEvent(
					subscription.productId,
					subscription.monthsCount
			)

			subscriptionsPurchaseUseCase.makePurchase(activity, subscription.productId, true)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({
						// Success passes the trial day count and the alert flag, so a trial
						// purchase can show the trial dialog first.
						handleSuccessResult(freeTrialPeriodDaysCount, showTrialAlert)
					}, Timber::e)
					.unsubscribeOnDestroy()
		}
	}
	//endregion
}
