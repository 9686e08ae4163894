/*
 * Loads the signed-in user's profile from the backend and spreads it to local storage, analytics,
 * Crashlytics and the Freshchat support SDK. loadUser drives the main path: it fetches the
 * profile, records the user's identity and gym settings, saves the user, and identifies them in
 * Freshchat. Only after all of that completes does it fire a separate subscription lookup that
 * updates analytics and the Freshchat plan property. A local broadcast receiver, registered when
 * the instance is created, handles the other direction by sending each new Freshchat restore id to
 * the backend.
 */
package com.welvivex.home.bl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.analytics.common.api.PurchaseTrackerUseCase
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.home.api.model.ProfileModel
import com.welvivex.home.bl.api.HomeService
import com.welvivex.home.bl.mapper.HomeMapper
import com.welvivex.home.bl.model.FreshChatRestoreIdRequest
import com.welvivex.home.bl.model.ProfileResponse
import com.welvivex.profile.api.UserSaveUseCase
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase
import com.welvivex.settings.api.model.UserSex
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import javax.inject.Inject

@PerDomain
internal class HomeRepositoryImpl @Inject constructor(
    private val homeService: HomeService,
    private val homeMapper: HomeMapper,
    private val userSaveUseCase: UserSaveUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val purchaseTrackerUseCase: PurchaseTrackerUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val settingsGymCacheUseCase: TrainingSettingsCacheUseCase,
    private val context: Context
) : HomeRepository {

    private var profileResponse: ProfileResponse? = null
    private val homeSubject = BehaviorSubject.create<ProfileModel>()

    // Sends the Freshchat restore id to the backend once the SDK has generated it
    private val restoreIdBroadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // When the delivered context is null, nothing is read or sent.
                context?.let {
                    val restoreId = Freshchat.getInstance(it).user.restoreId
                    restoreFreshChatId(restoreId)
                }
            }
        }
    }

    init {
        profileResponse?.let { homeSubject.onNext(homeMapper.getProfileModel(it)) }
        // Registering in init means restore ids broadcast at any point in this instance's life are
        // forwarded, including ones triggered by identifyUser in restoreFreshChatIdIfNeed.
        LocalBroadcastManager.getInstance(context).registerReceiver(restoreIdBroadcastReceiver, IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated"))
    }


    /**
     * The same mapped model goes to both analytics and the purchase tracker, so both see one
     * identity; Crashlytics gets the raw id and the name under the "username" key.
     */
    private fun logUser(profile: ProfileResponse) {
        val analyticUserModel = homeMapper.getAnalyticUserModel(profile)
        analyticsUseCase.identifyUser(analyticUserModel)
        purchaseTrackerUseCase.identifyUser(analyticUserModel)
        FirebaseCrashlytics.getInstance().setUserId(profile.id)
        FirebaseCrashlytics.getInstance().setCustomKey(USERNAME, profile.name)
    }

    override fun loadUser(): Completable {
        return homeService.getProfile()
            .subscribeOnIo()
            .doOnSuccess {
                logUser(it)
                // The second argument is true only when trainingGender equals MALE; any other
                // value, including null, stores false.
                settingsGymCacheUseCase.saveGymSettingsState(it.isGym, it.trainingGender == UserSex.MALE)
            }
            .flatMapCompletable {
                // The steps run in order: save the user, then the guest flag, then the Freshchat
                // identify. A failure at any step ends the chain with that error and leaves later
                // steps unrun.
                userSaveUseCase.saveUser(homeMapper.getUserEntity(it))
                    .andThen(userSaveUseCase.setIsUserGuest(it.isGuest))
                    .andThen(restoreFreshChatIdIfNeed(it))
            }
            .doOnComplete { logSubscription() }
    }

    private fun logSubscription() {
        // The lambda destructures the emitted value and uses only its first component as the
        // active-subscription flag.
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe(
                { (hasActiveSub) ->
                    if (hasActiveSub) {
                        val trainingPaywall = subscriptionsInfoUseCase.getActiveSubscription(PaywallPlacementModel.TRAINING)
                        val subscription = subscriptionsInfoUseCase.getAlternativeActiveSubscription()
                        // zip emits only once both lookups succeed; if either fails, the error
                        // handler below logs it and no analytics call is made.
                        Single.zip(trainingPaywall, subscription, { list, subscriptionsCurrentPaywall ->
                            Pair(list, subscriptionsCurrentPaywall) })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    val (list, subscriptionsCurrent) = it
                                    // A non-empty training list uses its first entry for detailed
                                    // analytics and the Freshchat plan. An empty list falls back
                                    // to the alternative subscription's expiration and name, using
                                    // "" when the name is null, and leaves the Freshchat plan
                                    // untouched.
                                    if (list.isNotEmpty()) {
                                        list.first().let {
                                            analyticsUseCase.identifyUserSubscription(
                                                analyticsId = it.analyticsId,
                                                productId = it.productId,
                                                monthsCount = it.monthsCount,
                                                subscribed = true,
                                                usedTrial = it.isTrial,
                                                freePromotion = it.isPromo,
                                                crossPlatform = it.crossPlatform,
                                                expirationDate = it.expirationDate,
                                                name = it.name
                                            )
                                            setFreshchatSubscriptionProperty(it.monthsCount)
                                        }
                                    } else {
                                        analyticsUseCase.identifyUserSubscription(
                                            subscriptionsCurrent.expirationDate,
                                            subscriptionsCurrent.subscriptionName ?: ""
                                        )
                                    }
                                },
                                {
                                    Timber.e(it)
                                }
                            )
                    } else {
                        // With no active subscription, analytics is cleared and the Freshchat plan
                        // falls back to the default, which yields "none".
                        analyticsUseCase.clearSubscription()
                        setFreshchatSubscriptionProperty()
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * Maps a month count to a plan label: 0 gives "none", -1 gives "PROMO", and 12 gives "12M".
     */
    private fun setFreshchatSubscriptionProperty(monthsCount: Int = NONE_SUBSCRIPTION) {
        val userPlan = when (monthsCount) {
            NONE_SUBSCRIPTION -> USER_PLAN_NONE
            PROMO_SUBSCRIPTION -> USER_PLAN_PROMO
            else -> "${monthsCount}M"
        }
        Freshchat.getInstance(context).setUserProperty(KEY_USER_PLAN, userPlan)
    }

    /**
     * fromCallable defers the work until subscription, so Freshchat is touched only after the user
     * and guest flag are saved. It identifies the user with the freshChatId stored on the backend,
     * then writes the profile name as the first name.
     */
    private fun restoreFreshChatIdIfNeed(profileResponse: ProfileResponse): Completable {
        return Completable.fromCallable {
            Freshchat.getInstance(context).identifyUser(profileResponse.id, profileResponse.freshChatId)
            val freshChatUser = Freshchat.getInstance(context).user
            freshChatUser.firstName = profileResponse.name
            Freshchat.getInstance(context).setUser(freshChatUser)
        }
            .subscribeOnIo()
    }

    private fun restoreFreshChatId(id: String) {
        // onErrorComplete turns any send failure into completion, so a failure produces no log
        // line and the subscription ends quietly.
        homeService.sendRestoreIdAsync(FreshChatRestoreIdRequest(id))
            .subscribeOnIo()
            .onErrorComplete()
            .subscribe(
                { Timber.i("restoreFreshChatId(id) sent") },
                { Timber.e(it) }
            )
    }

    companion object {
        private const val KEY_USER_PLAN = "userPlan"
        /**
         * 0 and -1 are sentinel month counts checked in setFreshchatSubscriptionProperty; any
         * other count is shown as "<n>M".
         */
        private const val NONE_SUBSCRIPTION = 0
        private const val PROMO_SUBSCRIPTION = -1
        private const val USER_PLAN_NONE = "none"
        private const val USER_PLAN_PROMO = "PROMO"

        private const val USERNAME = "username"
    }
}
