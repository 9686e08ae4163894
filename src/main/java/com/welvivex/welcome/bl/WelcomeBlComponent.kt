/*
 * Dagger component for the welcome module. It is scoped @PerDomain and built from eight upstream
 * dependency interfaces plus WelcomeBinder and WelcomeApiModule. It implements
 * WelcomeDependencies, so the four provide methods resolve through WelcomeBinder's bindings.
 */
package com.welvivex.welcome.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.bl.api.WelcomeApiModule

import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreDependencies::class,
        CoreNetworkDependencies::class,
        PayWallDependencies::class,
        SessionDependencies::class,
        AnalyticsDependencies::class,
        SettingsDependencies::class,
        ProfileDependencies::class,
        PromoCodesDependencies::class],
    modules = [WelcomeBinder::class,
        WelcomeApiModule::class]
)
interface WelcomeBlComponent : WelcomeDependencies {
    companion object {
        /**
         * Fetches each upstream dependency through its companion get() at call time, so all eight
         * must be obtainable before this runs. Each call creates a new component with its own
         * scoped repository, so the in-memory phone-only flag starts at false again. The stored
         * auth state is unaffected.
         */
        fun build(): WelcomeBlComponent {
            return DaggerWelcomeBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .sessionDependencies(SessionDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .settingsDependencies(SettingsDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .promoCodesDependencies(PromoCodesDependencies.get())
                .build()
        }
    }
}
