package com.welvivex.testing

import android.app.Application
import androidx.core.content.FileProvider
import com.amplitude.api.Amplitude
import com.revenuecat.purchases.Purchases
import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.alternatives.bl.AlternativesBlComponent
import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.onboarding.bl.OnboardingBlComponent
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.analytics.common.bl.AnalyticsComponent
import com.welvivex.analytics.common.bl.PurchaseTrackerComponent
import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.base.common.core.CoreComponent
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkComponent
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.base.common.core.network.RetrofitModule
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.base.common.network.bl.EnvironmentBlComponent
import com.welvivex.base.common.network.bl.EnvironmentCreator
import com.welvivex.base.presentation.di.FeatureComponentProvider
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.blog.bl.BlogBlComponent
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.cardio.bl.CardioBlComponent
import com.welvivex.chat.api.ChatDependencies
import com.welvivex.chat.bl.ChatBlComponent
import com.welvivex.country.api.CountryDependencies
import com.welvivex.country.bl.CountryBlComponent
import com.welvivex.debug.presentation.api.DebugDependencies
import com.welvivex.debug.presentation.bl.DebugBlComponent
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeexercise.bl.ExcludeExerciseBlComponent
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.excludeinventory.bl.ExcludeInventoryBlComponent
import com.welvivex.faq.api.FaqDependencies
import com.welvivex.faq.bl.FaqBlComponent
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fasting.bl.FastingBlComponent
import com.welvivex.feedback.api.FeedbackDependencies
import com.welvivex.feedback.bl.FeedbackBlComponent
import com.welvivex.fit.api.FitDependencies
import com.welvivex.fit.bl.FitBlComponent
import com.welvivex.gym.api.GymDependencies
import com.welvivex.gym.bl.GymBlComponent
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.marathon.bl.MarathonBlComponent
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.notification.bl.FCMBlComponent
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.online.bl.OnlineBlComponent
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.bl.ProfileBlComponent
import com.welvivex.programgeneration.api.ProgramGenerationDependencies
import com.welvivex.programgeneration.bl.ProgramGenerationBlComponent
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.promocodes.bl.PromoCodesBlComponent
import com.welvivex.rateapp.api.RateAppDependencies
import com.welvivex.rateapp.bl.RateAppBlComponent
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.lang.api.LangDependencies
import com.welvivex.lang.bl.LangBlComponent
import com.welvivex.home.bl.HomeBlComponent
import com.welvivex.history.bl.HistoryBlComponent
import com.welvivex.plan.api.PlanDependencies
import com.welvivex.plan.bl.PlanBlComponent
import com.welvivex.session.api.SessionDependencies
import com.welvivex.session.bl.SessionBlComponent
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.settings.bl.SettingsBlComponent
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.stories.bl.StoriesBlComponent
import com.welvivex.stubserver.StubServer
import com.welvivex.stubserver.UserState
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.subscription.bl.PayWallBlComponent
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.toggle.bl.ToggleBlComponent
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.bl.WelcomeBlComponent
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.bl.TrainingBlComponent
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import com.welvivex.trainingprogress.bl.TrainingProgressBlComponent
import org.robolectric.RuntimeEnvironment

/**
 * Wires the real Dagger components to the Robolectric application of the running test, as the
 * app does at start. The companions cache their instance across tests, so each is reset.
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

    fun init(application: Application = RuntimeEnvironment.getApplication()): Application {
        CoreDependencies.provide { CoreComponent.build(application) }
        EnvironmentDependencies.provide { EnvironmentBlComponent.build() }
        SessionDependencies.provide { SessionBlComponent.build() }
        CoreNetworkDependencies.provide { CoreNetworkComponent.build() }
        // Events are kept on the device: the analytics SDK sends nothing from tests.
        Amplitude.getInstance().setOffline(true)
        AnalyticsDependencies.provide { AnalyticsComponent.build() }
        AlternativesDependencies.provide { AlternativesBlComponent.build() }
        PurchaseTrackerDependencies.provide { PurchaseTrackerComponent.build() }
        Purchases.configure(application, "test", null)
        PayWallDependencies.provide { PayWallBlComponent.build() }
        PromoCodesDependencies.provide { PromoCodesBlComponent.build() }
        OnlineDependencies.provide { OnlineBlComponent.build() }
        ChatDependencies.provide { ChatBlComponent.build() }
        ProgramGenerationDependencies.provide { ProgramGenerationBlComponent.build() }
        CardioDependencies.provide { CardioBlComponent.build() }
        FitDependencies.provide { FitBlComponent.build() }
        ExcludeExerciseDependencies.provide { ExcludeExerciseBlComponent.build() }
        ExcludeInventoryDependencies.provide { ExcludeInventoryBlComponent.build() }
        FastingDependencies.provide { FastingBlComponent.build() }
        BlogDependencies.provide { BlogBlComponent.build() }
        FCMDependencies.provide { FCMBlComponent.build() }
        SettingsDependencies.provide { SettingsBlComponent.build() }
        ProfileDependencies.provide { ProfileBlComponent.build() }
        WelcomeDependencies.provide { WelcomeBlComponent.build() }
        CountryDependencies.provide { CountryBlComponent.build() }
        FeedbackDependencies.provide { FeedbackBlComponent.build() }
        MarathonDependencies.provide { MarathonBlComponent.build() }
        TrainingDependencies.provide { TrainingBlComponent.build() }
        HistoryDependencies.provide { HistoryBlComponent.build() }
        PlanDependencies.provide { PlanBlComponent.build() }
        StoriesDependencies.provide { StoriesBlComponent.build() }
        ToggleDependencies.provide { ToggleBlComponent.build() }
        HomeDependencies.provide { HomeBlComponent.build() }
        DebugDependencies.provide { DebugBlComponent.build() }
        FaqDependencies.provide { FaqBlComponent.build() }
        RateAppDependencies.provide { RateAppBlComponent.build() }
        LangDependencies.provide { LangBlComponent.build() }
        TrainingProgressDependencies.provide { TrainingProgressBlComponent.build() }
        // Screens' components (with their presenters) stay cached until their screens finish,
        // which a test's screens never do: each test builds them anew.
        listOf("cachedComponents", "referenceCounter").forEach {
            (FeatureComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }
                .get(FeatureComponentProvider) as MutableMap<*, *>).clear()
        }
        // FileProvider keeps the folders of the first test that shared a file; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        GymDependencies.provide { GymBlComponent.build() }
        OnboardingDependencies.provide { OnboardingBlComponent.build() }
        // FileProvider keeps each authority's roots (the app's directories) in a static cache;
        // each test's app has directories of its own.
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
        LazySingletonWithProvider::class.java.getDeclaredField("reference")
            .apply { isAccessible = true }
            .set(this, null)
    }
}
