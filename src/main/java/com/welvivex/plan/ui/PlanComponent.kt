/*
 * Declares the Dagger component that injects the plan screen's fragment, scoped per presentation.
 * It has no modules of its own, so every object it provides comes from the listed feature
 * dependency interfaces. Through these the plan UI reaches services exposed by cardio, fit,
 * history, online, paywall and other features. The companion builds the component by fetching each
 * dependency with its static get() and passing it to the generated builder. PlanFragment must then
 * be passed to inject on the built component before its injected fields are filled.
 */
package com.welvivex.plan.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.fit.api.FitDependencies
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.plan.api.PlanDependencies
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.rateapp.api.RateAppDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.training.api.TrainingDependencies

import dagger.Component

@PerPresentation
@Component(dependencies = [CoreDependencies::class,
    AnalyticsDependencies::class,
    SettingsDependencies::class,
    ToggleDependencies::class,
    PayWallDependencies::class,
    PlanDependencies::class,
    HistoryDependencies::class,
    ProfileDependencies::class,
    OnlineDependencies::class,
    CardioDependencies::class,
    RateAppDependencies::class,
    PurchaseTrackerDependencies::class,
    FCMDependencies::class,
    FitDependencies::class,
    TrainingDependencies::class,
    PromoCodesDependencies::class,
    HomeDependencies::class])
interface PlanComponent {

    /**
     * Fills the fragment's injectable members only from what the listed dependency interfaces
     * expose; a binding that none of them provides fails at compile time in Dagger.
     */
    fun inject(fragment: PlanFragment)

    companion object : FeatureComponentCreator<PlanComponent> {
        // Builds a fresh component on every call, calling each get() as the builder chain runs, so
        // every dependency holder must be available at that point; Dagger's generated build()
        // throws if a declared dependency was never set.
        override fun buildComponent(): PlanComponent =
            DaggerPlanComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .settingsDependencies(SettingsDependencies.get())
                .toggleDependencies(ToggleDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .planDependencies(PlanDependencies.get())
                .historyDependencies(HistoryDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .onlineDependencies(OnlineDependencies.get())
                .cardioDependencies(CardioDependencies.get())
                .rateAppDependencies(RateAppDependencies.get())
                .fitDependencies(FitDependencies.get())
                .fCMDependencies(FCMDependencies.get())
                .purchaseTrackerDependencies(PurchaseTrackerDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .promoCodesDependencies(PromoCodesDependencies.get())
                .toggleDependencies(ToggleDependencies.get())
                .trainingDependencies(TrainingDependencies.get())
                .homeDependencies(HomeDependencies.get())
                .build()
    }
}
