/*
 * Registers a builder lambda for each feature module's dependency interface, in one fixed
 * sequence. Each dependencies object receives a lambda rather than an already built component. A
 * component whose build reads other modules through get() therefore needs those modules to be
 * registered, as OnboardingBlComponent does with the core, network and analytics ones.
 */
package com.welvivex.app.di

import android.app.Application
import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.alternatives.bl.AlternativesBlComponent
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.analytics.common.bl.AnalyticsComponent
import com.welvivex.analytics.common.bl.PurchaseTrackerComponent
import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.onboarding.bl.OnboardingBlComponent
import com.welvivex.base.common.core.CoreComponent
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkComponent
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.base.common.network.bl.EnvironmentBlComponent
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
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.history.bl.HistoryBlComponent
import com.welvivex.home.api.HomeDependencies
import com.welvivex.home.bl.HomeBlComponent
import com.welvivex.lang.api.LangDependencies
import com.welvivex.lang.bl.LangBlComponent
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.marathon.bl.MarathonBlComponent
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.notification.bl.FCMBlComponent
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.online.bl.OnlineBlComponent
import com.welvivex.plan.api.PlanDependencies
import com.welvivex.plan.bl.PlanBlComponent
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.bl.ProfileBlComponent
import com.welvivex.programgeneration.api.ProgramGenerationDependencies
import com.welvivex.programgeneration.bl.ProgramGenerationBlComponent
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.promocodes.bl.PromoCodesBlComponent
import com.welvivex.rateapp.api.RateAppDependencies
import com.welvivex.rateapp.bl.RateAppBlComponent
import com.welvivex.session.api.SessionDependencies
import com.welvivex.session.bl.SessionBlComponent
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.settings.bl.SettingsBlComponent
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.stories.bl.StoriesBlComponent
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.subscription.bl.PayWallBlComponent
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.toggle.bl.ToggleBlComponent
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.bl.TrainingBlComponent
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import com.welvivex.trainingprogress.bl.TrainingProgressBlComponent
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.bl.WelcomeBlComponent

/**
 * Gives each module's dependency interface its real component, as the app starts (WelvivexApp calls
 * init before building its own component).
 */
object DependencyProvider {

    /**
     * Must run before anything calls get() on one of these interfaces.
     */
    fun init(application: Application) {
        // Core is the only builder here that takes an argument: the application given to init is
        // captured by the lambda.
        CoreDependencies.initProvider { CoreComponent.build(application) }
        EnvironmentDependencies.initProvider { EnvironmentBlComponent.build() }
        SessionDependencies.initProvider { SessionBlComponent.build() }
        // Registered before any later module whose build reads CoreNetworkDependencies.get(), such
        // as onboarding.
        CoreNetworkDependencies.initProvider { CoreNetworkComponent.build() }
        // Also registered before onboarding, whose component takes AnalyticsDependencies as a
        // dependency.
        AnalyticsDependencies.initProvider { AnalyticsComponent.build() }
        AlternativesDependencies.initProvider { AlternativesBlComponent.build() }
        // PurchaseTrackerComponent is built from its own builder here; the
        // PurchaseTrackerInteractor behind its use case keeps no state.
        PurchaseTrackerDependencies.initProvider { PurchaseTrackerComponent.build() }
        PayWallDependencies.initProvider { PayWallBlComponent.build() }
        PromoCodesDependencies.initProvider { PromoCodesBlComponent.build() }
        OnlineDependencies.initProvider { OnlineBlComponent.build() }
        ChatDependencies.initProvider { ChatBlComponent.build() }
        ProgramGenerationDependencies.initProvider { ProgramGenerationBlComponent.build() }
        CardioDependencies.initProvider { CardioBlComponent.build() }
        FitDependencies.initProvider { FitBlComponent.build() }
        ExcludeExerciseDependencies.initProvider { ExcludeExerciseBlComponent.build() }
        ExcludeInventoryDependencies.initProvider { ExcludeInventoryBlComponent.build() }
        FastingDependencies.initProvider { FastingBlComponent.build() }
        BlogDependencies.initProvider { BlogBlComponent.build() }
        FCMDependencies.initProvider { FCMBlComponent.build() }
        SettingsDependencies.initProvider { SettingsBlComponent.build() }
        ProfileDependencies.initProvider { ProfileBlComponent.build() }
        WelcomeDependencies.initProvider { WelcomeBlComponent.build() }
        CountryDependencies.initProvider { CountryBlComponent.build() }
        FeedbackDependencies.initProvider { FeedbackBlComponent.build() }
        MarathonDependencies.initProvider { MarathonBlComponent.build() }
        TrainingDependencies.initProvider { TrainingBlComponent.build() }
        HistoryDependencies.initProvider { HistoryBlComponent.build() }
        PlanDependencies.initProvider { PlanBlComponent.build() }
        StoriesDependencies.initProvider { StoriesBlComponent.build() }
        ToggleDependencies.initProvider { ToggleBlComponent.build() }
        HomeDependencies.initProvider { HomeBlComponent.build() }
        DebugDependencies.initProvider { DebugBlComponent.build() }
        FaqDependencies.initProvider { FaqBlComponent.build() }
        RateAppDependencies.initProvider { RateAppBlComponent.build() }
        LangDependencies.initProvider { LangBlComponent.build() }
        TrainingProgressDependencies.initProvider { TrainingProgressBlComponent.build() }
        GymDependencies.initProvider { GymBlComponent.build() }
        // Registered last. OnboardingBlComponent.build reads CoreDependencies,
        // CoreNetworkDependencies and AnalyticsDependencies through get(), and all three are
        // registered above.
        OnboardingDependencies.initProvider { OnboardingBlComponent.build() }
    }
}
