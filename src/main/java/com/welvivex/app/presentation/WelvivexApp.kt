/*
 * Runs app-wide setup when the process starts: RxJava error routing, Firebase, Facebook,
 * dependency injection, logging, user identity, VK, tracking, chat, notification channels and the
 * launcher icon. The order in onCreate matters, because the injected fields stay unset until
 * initInjections runs. loadUser looks up the current user's id and name in the background, sets
 * them on Crashlytics and configures Purchases for that id. Log calls go through a Timber tree
 * that sends warnings and errors to Crashlytics.
 */
package com.welvivex.app.presentation

import android.app.Application
import android.util.Log
import com.facebook.FacebookSdk
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.Purchases
import com.vk.api.sdk.VK
import com.welvivex.analytics.common.AFInitializer
import com.welvivex.analytics.common.MyTrackerInitializer
import com.welvivex.app.data.PicassoFreshChatImageLoader
import com.welvivex.app.di.DependencyProvider
import com.welvivex.app.onboarding.api.OnboardingSavePromoUseCase
import com.welvivex.app.presentation.di.components.ApplicationComponent
import com.welvivex.app.push.notifications.FCMService
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.launchericon.LauncherIconController
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.promocodes.api.PromoCodeSaveUseCase
import com.welvivex.session.api.SessionGetUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import timber.log.Timber

class WelvivexApp : Application() {

    companion object {
        /**
         * Set in initInjections during onCreate; reading it earlier throws
         * UninitializedPropertyAccessException because it is lateinit.
         */
        lateinit var applicationComponent: ApplicationComponent

        private const val USERNAME = "username"

        private const val OTHER = "OTHER"
        private const val WARNING = "WARNING"
        private const val ERROR = "ERROR"
        private const val ASSERT = "ASSERT"
    }

    @Inject
    lateinit var myTrackerInitializer: MyTrackerInitializer

    @Inject
    lateinit var afInitializer: AFInitializer

    @Inject
    lateinit var userGetUseCase: UserGetUseCase

    @Inject
    lateinit var promoCodeSaveUseCase: PromoCodeSaveUseCase

    @Inject
    lateinit var onboardingSaveUseCase: OnboardingSavePromoUseCase

    @Inject
    lateinit var sessionGetUseCase: SessionGetUseCase

    @Inject
    lateinit var launcherIconController: LauncherIconController

    /**
     * initInjections must run before loadUser and before the tracker, AF and launcher-icon calls,
     * since they use lateinit injected fields. Firebase starts first so that Crashlytics is ready
     * when Timber logs through it.
     */
    override fun onCreate() {
        super.onCreate()
        initializeRxErrorHandler()
        initializeFirebase()
        initializeFacebook()
        initInjections()
        initializeTimber()
        loadUser()
        VK.initialize(this)
        myTrackerInitializer.init { attribution ->
            val promo: String? = attribution.deeplink.takeIf { it.isNotBlank() }
            promo?.let {
                promoCodeSaveUseCase.saveFromDeeplink(promo)
                onboardingSaveUseCase.savePromoCodeFromDeepLink(promo)
            }
        }
        initializeFreshChat()
        initializeNotificationChannels()
        afInitializer.init()
        launcherIconController.tryFixLauncherIconIfNeeded()
    }

    private fun initializeRxErrorHandler() =
        RxJavaPlugins.setErrorHandler { throwable ->
            var e: Throwable? = throwable
            // RxJava wraps errors that have no subscriber left to receive them, so the code
            // unwraps them to check the real cause.
            if (e is UndeliverableException) e = e.cause
            if (e is IOException || e is SocketException) return@setErrorHandler
            if (e is InterruptedException) return@setErrorHandler
            // Any other error is logged at error priority, which FabricTimberTree records in
            // Crashlytics.
            Timber.e(e)
        }

    private fun initInjections() {
        DependencyProvider.init(this)
        applicationComponent = ApplicationComponent.build()
        // Fills the @Inject fields on this instance from the component just built.
        applicationComponent.inject(this)
    }

    private fun initializeCrashlytics(id: String, name: String?) {
        FirebaseCrashlytics.getInstance().setUserId(id)
        // name can be null when the user has no name.
        FirebaseCrashlytics.getInstance().setCustomKey(USERNAME, name)
    }

    private fun initializeFirebase() {
        FirebaseApp.initializeApp(this)
    }

    private fun initializeFacebook() {
        FacebookSdk.sdkInitialize(this)

    }

    private fun initializeTimber() {
        Timber.plant(FabricTimberTree())
    }

    private fun loadUser() {
        // A guest gets its id from the session and the fixed label "GUEST(NO_NAME)"; other users
        // get their id and name from the short profile.
        userGetUseCase.isGuest()
            .subscribeOnIo()
            .flatMap { isGuest ->
                if (isGuest) {
                    Single.fromCallable { sessionGetUseCase.getUserId() }
                        .map { id -> id to "GUEST(NO_NAME)" }
                } else
                    userGetUseCase.getShortUser()
                        .map { user -> user.id to user.name }
            }
            .doOnSubscribe { initializeSubscriptions(null) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (id, name) ->
                initializeCrashlytics(id, name)
                // Configures Purchases again with the resolved id, after doOnSubscribe first set
                // it up with a null id. If loading fails, the error branch keeps the null id.
                initializeSubscriptions(id)
            }, { e ->
                initializeSubscriptions(null)
                Timber.e(e)
            })
    }

    /**
     * Runs up to twice per launch, once on subscribe and once with the result, so each call
     * configures Purchases again.
     */
    private fun initializeSubscriptions(userId: String?) {
        Purchases.configure(this, "YOUR_REVENUECAT_API_KEY", userId)
        Purchases.debugLogsEnabled = false
        try {
            // Any Throwable here is logged and not rethrown, so a failure here does not stop app
            // startup.
            Purchases.sharedInstance.collectDeviceIdentifiers()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private fun initializeFreshChat() {
        val config = FreshchatConfig(
            "YOUR_FRESHCHAT_APP_ID",
            "YOUR_FRESHCHAT_APP_KEY"
        ).apply {
            // Lets chat users attach photos from the camera and from the gallery.
            isCameraCaptureEnabled = true
            isGallerySelectionEnabled = true
        }

        // The image loader is set before init so that Freshchat loads images through Picasso.
        Freshchat.setImageLoader(PicassoFreshChatImageLoader())
        Freshchat.getInstance(this).init(config)
    }

    private fun initializeNotificationChannels() {
        FCMService.createNotificationChannel(this)
    }

    private inner class FabricTimberTree : Timber.Tree() {
        // Forwards warnings, errors and asserts to Crashlytics; error throwables are recorded as exceptions
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Verbose, debug and info priorities map to OTHER, and the check below drops them.
            val priorityString = when (priority) {
                Log.WARN -> WARNING
                Log.ERROR -> ERROR
                Log.ASSERT -> ASSERT
                else -> OTHER
            }
            if (priorityString != OTHER) {
                // For a warning with tag null and message "x", the line logged is "WARNING/: x".
                FirebaseCrashlytics.getInstance().log("$priorityString/${tag ?: ""}: $message")
                // Throwables passed with warning or assert priority are logged only as text, not
                // recorded as exceptions.
                if (t != null && priority == Log.ERROR) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
        }
    }
}
