/*
 * Handles sign-in by phone code, by social token and as a guest. Each flow first asks
 * userGetUseCase.isGuest() or sets the guest flag, and then calls the matching guest or regular
 * AuthService endpoint. Each token response goes to saveSessionData, which stores the token and
 * user id and identifies the user for analytics and subscriptions. Then checkAvailablePromo caches
 * any offered promo and activates a promo code. The new-user flag is stored and an AuthModel is
 * emitted.
 */
package com.welvivex.welcome.bl

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.profile.api.UserSaveUseCase
import com.welvivex.profile.api.model.Gender
import com.welvivex.promocodes.api.PromoCodeActivateUseCase
import com.welvivex.session.api.SessionSaveUseCase
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.subscription.api.SubscriptionsIdentifyUserUseCase
import com.welvivex.welcome.api.model.AuthModel
import com.welvivex.welcome.api.model.SocialNetwork
import com.welvivex.welcome.api.model.getPath
import com.welvivex.welcome.bl.api.AuthService
import com.welvivex.welcome.bl.model.GuestTokenResponse
import com.welvivex.welcome.bl.model.KeywordRequest
import com.welvivex.welcome.bl.model.PromoResponse
import com.welvivex.welcome.bl.model.RequestCodeParams
import com.welvivex.welcome.bl.model.SendCodeParams
import com.welvivex.welcome.bl.model.SocialParams
import com.welvivex.welcome.bl.model.TokenResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@PerDomain
class WelcomeRepositoryImpl @Inject constructor(
	private val authService: AuthService,
	private val cacheManager: CacheManager,
	private val serializer: Serializer,
	private val subscriptionsIdentifyUserUseCase: SubscriptionsIdentifyUserUseCase,
	private val sessionSaveUseCase: SessionSaveUseCase,
	private val analyticsUseCase: AnalyticsUseCase,
	private val userSaveUseCase: UserSaveUseCase,
	private val userGetUseCase: UserGetUseCase,
	private val promoCodeActivateUseCase: PromoCodeActivateUseCase
) : WelcomeRepository {

	/**
	 * Both endpoints get the same RequestCodeParams, so only the route depends on the guest flag.
	 */
	override fun startRequestCode(phone: String): Completable =
		userGetUseCase.isGuest().flatMapCompletable { isGuest ->
			RequestCodeParams(phone).let { params ->
				if (isGuest) authService.sendCodeGuest(params) else authService.sendCode(params)
			}
		}.subscribeOn(Schedulers.io())

	/**
	 * Here setIsNewUser runs after the promo check, while the social and guest flows run it
	 * before.
	 */
	override fun startValidateCode(
		phone: String,
		code: String,
		carrierIdList: List<CharSequence?>
	): Single<AuthModel> =
		userGetUseCase.isGuest()
			.flatMap { isGuest ->
				SendCodeParams(phone, code).let { params ->
					if (isGuest) {
						// The session is saved in doOnSuccess before the promo check subscribes.
						// Because checkAvailablePromo ends in onErrorComplete, the AuthModel
						// follows every successful code check.
						authService.checkCodeGuest(params)
							.doOnSuccess { saveSessionData(it) }
							.flatMap { response ->
								checkAvailablePromo(carrierIdList)
									.toSingleDefault(AuthModel(response.userId, response.isNewUser, response.isProfiled))
							}
					} else {
						// Mirrors the guest branch; only the endpoint differs.
						authService.checkCode(params)
							.doOnSuccess { saveSessionData(it) }
							.flatMap { response ->
								checkAvailablePromo(carrierIdList)
									.toSingleDefault(AuthModel(response.userId, response.isNewUser, response.isProfiled))
							}
					}
				}
			}
			.subscribeOn(Schedulers.io())
			.flatMap { model ->
				userSaveUseCase.setIsNewUser(model.isNewUser).toSingleDefault(model)
			}

	override fun socialTokenRequest(
		network: SocialNetwork,
		token: String,
		carrierIdList: List<CharSequence?>
	): Single<AuthModel> =
		userGetUseCase.isGuest()
			.flatMap { isGuest ->
				if (isGuest) {
					// getPath turns the network into the path argument; guest and regular calls
					// get the same SocialParams.
					authService.sendSocialTokenGuest(network.getPath(), SocialParams(token))
				} else {
					authService.sendSocialToken(network.getPath(), SocialParams(token))
				}
			}
			.subscribeOn(Schedulers.io())
			.doOnSuccess { response ->
				saveSessionData(response, network)
			}
			.flatMap { response ->
				val isNewUser = response.isNewUser
				// The stored flag and the flag in the AuthModel come from the same response, so
				// they always match.
				userSaveUseCase.setIsNewUser(isNewUser)
					.andThen(checkAvailablePromo(carrierIdList))
					.toSingleDefault(AuthModel(response.userId, isNewUser, response.isProfiled))
			}

	override fun authGuest(gender: TrainingGender, carrierIdList: List<CharSequence?>): Single<AuthModel> =
		Single.fromCallable {
			// With no else branch, this when compiles only while MALE and FEMALE cover every
			// TrainingGender value.
			val genderLocal = when (gender) {
				TrainingGender.MALE -> Gender.MALE
				TrainingGender.FEMALE -> Gender.FEMALE
			}
			// The gender and then the guest flag are written before authService.authGuest() is
			// subscribed. If either write fails, no guest request is made.
			userSaveUseCase.saveGuestGender(genderLocal)
		}.subscribeOn(Schedulers.io())
			.flatMapCompletable { userSaveUseCase.setIsUserGuest(true) }
			.andThen(authService.authGuest())
			.doOnSuccess { saveSessionData(it) }
			.flatMap { response ->
				val isNewUser = response.isNewUser
				userSaveUseCase.setIsNewUser(isNewUser)
					.andThen(checkAvailablePromo(carrierIdList))
					.toSingleDefault(AuthModel(response.userId, isNewUser, response.isProfiled))
			}

	// Failures of the promo lookup and activation are swallowed so sign-in still completes.
	private fun checkAvailablePromo(carrierIdList: List<CharSequence?>): Completable =
		authService.checkAvailablePromo(KeywordRequest(carrierIdList))
			.subscribeOn(Schedulers.io())
			.doOnSuccess { response -> savePromoMessageIfNeed(response) }
			.doOnError(Timber::e)
			.ignoreElement()
			.onErrorComplete()
			.andThen(promoCodeActivateUseCase.activate())
			.onErrorComplete()

	/**
	 * Writes the whole serialized response on every successful lookup, replacing the earlier value
	 * under USER_CONFIG and AVAILABLE_PROMO.
	 */
	private fun savePromoMessageIfNeed(promoResponse: PromoResponse) {
		cacheManager.writeToPreference(
			USER_CONFIG,
			AVAILABLE_PROMO,
			serializer.serialize(promoResponse)
		)
	}

	/**
	 * The network selects the signUpMethod sent to analytics. VK gives "vk", FB gives "fb", and a
	 * call without a network gives "phone". A new SocialNetwork value needs its own branch here.
	 */
	private fun saveSessionData(
		session: TokenResponse,
		network: SocialNetwork? = null
	) {
		val signUpMethod = when (network) {
			SocialNetwork.VK -> {
				"vk"
			}
			SocialNetwork.FB -> {
				"fb"
			}
			null -> {
				"phone"
			}
		}
		// Analytics identification and the sign-up event come before the token and user id are
		// saved.
		analyticsUseCase.identifyUserId(session.userId)
		analyticsUseCase.trackProfilingSignUpEvent(session.isNewUser, signUpMethod)
		sessionSaveUseCase.saveToken(session.token)
		sessionSaveUseCase.saveUserId(session.userId)
		subscriptionsIdentifyUserUseCase.identifyUser(session.userId)
	}

	/**
	 * The guest overload stores the same session fields but sends no sign-up event.
	 */
	private fun saveSessionData(
		session: GuestTokenResponse
	) {
		analyticsUseCase.identifyUserId(session.userId)
		sessionSaveUseCase.saveToken(session.token)
		sessionSaveUseCase.saveUserId(session.userId)
		subscriptionsIdentifyUserUseCase.identifyUser(session.userId)
	}

	/**
	 * These are the preference file name and the key that savePromoMessageIfNeed writes to.
	 */
	companion object {
		private const val AVAILABLE_PROMO = "promo"
		private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
	}
}
