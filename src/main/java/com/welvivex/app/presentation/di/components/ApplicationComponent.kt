/*
 * Aggregates the app's feature dependency interfaces into one singleton-scoped Dagger component
 * whose only job is to inject WelvivexApp. It lists no modules, so every type it can inject must
 * be exposed by one of the dependency interfaces. build() gets one instance of each interface from
 * that interface's own get() and passes it to the generated builder. Adding an interface therefore
 * takes two edits: an entry in the dependencies array and a matching setter call in build().
 */
package com.welvivex.app.presentation.di.components

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.lang.api.LangDependencies
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import com.welvivex.welcome.api.WelcomeDependencies

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        SessionDependencies::class,
        PayWallDependencies::class,
        AnalyticsDependencies::class,
        PurchaseTrackerDependencies::class,
        SettingsDependencies::class,
        PromoCodesDependencies::class,
        TrainingDependencies::class,
        FCMDependencies::class,
        OnboardingDependencies::class,
        ProfileDependencies::class,
        WelcomeDependencies::class,
        TrainingProgressDependencies::class,
        LangDependencies::class
    ]
)
interface ApplicationComponent {
    fun inject(application: WelvivexApp)

    companion object {
        // The generated builder throws IllegalStateException at build() if any declared dependency
        // was not set. The order of the setter calls does not matter, but each of the fifteen
        // interfaces in the array needs its own call here.
        fun build(): ApplicationComponent {
            return DaggerApplicationComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .purchaseTrackerDependencies(PurchaseTrackerDependencies.get())
                .sessionDependencies(SessionDependencies.get())
                .settingsDependencies(SettingsDependencies.get())
                .promoCodesDependencies(PromoCodesDependencies.get())
                .trainingDependencies(TrainingDependencies.get())
                .fCMDependencies(FCMDependencies.get())
                .onboardingDependencies(OnboardingDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .welcomeDependencies(WelcomeDependencies.get())
                .trainingProgressDependencies(TrainingProgressDependencies.get())
                .langDependencies(LangDependencies.get())
                .build()
        }
    }
}
