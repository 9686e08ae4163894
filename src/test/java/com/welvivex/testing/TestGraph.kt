package com.welvivex.testing

import android.app.Application
import androidx.core.content.FileProvider
import com.amplitude.api.Amplitude
import com.welvivex.app.di.DependencyProvider
import com.revenuecat.purchases.Purchases
import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.base.common.core.network.RetrofitModule
import com.welvivex.base.common.network.bl.EnvironmentCreator
import com.welvivex.base.presentation.di.FeatureComponentProvider
import com.welvivex.stubserver.StubServer
import com.welvivex.stubserver.UserState
import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.chat.api.ChatDependencies
import com.welvivex.country.api.CountryDependencies
import com.welvivex.debug.presentation.api.DebugDependencies
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.faq.api.FaqDependencies
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.feedback.api.FeedbackDependencies
import com.welvivex.fit.api.FitDependencies
import com.welvivex.gym.api.GymDependencies
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.lang.api.LangDependencies
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.plan.api.PlanDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.programgeneration.api.ProgramGenerationDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.rateapp.api.RateAppDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import com.welvivex.welcome.api.WelcomeDependencies
import org.robolectric.RuntimeEnvironment

/**
 * Wires the real Dagger components to the Robolectric application of the running test, as the
 * app does at start (DependencyProvider). The companions cache their instance across tests, so each is reset.
 */
object TestGraph {

    private val started: StubServer by lazy { StubServer().start() }

    /**
     * The stand-in backend, started once; each use points the app's network settings at it again,
     * since a test may change them (EnvironmentTest clears the host).
     */
    val server: StubServer
        get() = started.also {
            System.setProperty(EnvironmentCreator.LOCAL_HOST_PROPERTY, it.hostAndPort)
            System.setProperty(RetrofitModule.MUBERT_URL_PROPERTY, it.baseUrl + "mubert/")
        }

    /** Every dependency interface DependencyProvider wires (their cached instances are reset). */
    private val graph: List<LazySingletonWithProvider<*>> = listOf(
        CoreDependencies,
        EnvironmentDependencies,
        SessionDependencies,
        CoreNetworkDependencies,
        AnalyticsDependencies,
        AlternativesDependencies,
        PurchaseTrackerDependencies,
        PayWallDependencies,
        PromoCodesDependencies,
        OnlineDependencies,
        ChatDependencies,
        ProgramGenerationDependencies,
        CardioDependencies,
        FitDependencies,
        ExcludeExerciseDependencies,
        ExcludeInventoryDependencies,
        FastingDependencies,
        BlogDependencies,
        FCMDependencies,
        SettingsDependencies,
        ProfileDependencies,
        WelcomeDependencies,
        CountryDependencies,
        FeedbackDependencies,
        MarathonDependencies,
        TrainingDependencies,
        HistoryDependencies,
        PlanDependencies,
        StoriesDependencies,
        ToggleDependencies,
        HomeDependencies,
        DebugDependencies,
        FaqDependencies,
        RateAppDependencies,
        LangDependencies,
        TrainingProgressDependencies,
        GymDependencies,
        OnboardingDependencies
    )

    fun init(application: Application = RuntimeEnvironment.getApplication()): Application {
        DependencyProvider.init(application)
        graph.forEach { it.reset() }
        // Events are kept on the device: the analytics SDK sends nothing from tests.
        Amplitude.getInstance().setOffline(true)
        Purchases.configure(application, "test", null)
        // Screens' components (with their presenters) stay cached until their screens finish,
        // which a test's screens never do: each test builds them anew.
        listOf("cachedComponents", "referenceCounter").forEach {
            (FeatureComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }
                .get(FeatureComponentProvider) as MutableMap<*, *>).clear()
        }
        // FileProvider keeps the folders of the first test that shared a file; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        return application
    }

    /** A new user of the stand-in backend, signed in on the device. */
    fun signIn(): UserState = server.users.create().also {
        SessionDependencies.get().provideSessionSaveUseCase().saveToken(it.token)
        SessionDependencies.get().provideSessionSaveUseCase().saveUserId(it.id)
    }

    fun <J> LazySingletonWithProvider<J>.provide(provider: () -> J) {
        initProvider(provider)
        reset()
    }

    private fun LazySingletonWithProvider<*>.reset() {
        LazySingletonWithProvider::class.java.getDeclaredField("reference")
            .apply { isAccessible = true }
            .set(this, null)
    }
}
