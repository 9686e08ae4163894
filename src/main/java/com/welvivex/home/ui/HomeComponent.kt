/*
 * Declares a Dagger component that takes all of its bindings from seventeen feature dependency
 * interfaces and has no modules. Its build function fetches each interface through that
 * interface's get() and passes it to the Dagger-generated builder. The builder then creates the
 * component. Every interface in the dependencies array needs a matching builder call, because
 * Dagger's generated build() throws if a declared component dependency was never set.
 */
package com.welvivex.home.ui

import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.base.api.PerFragment
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fit.api.FitDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.rateapp.api.RateAppDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.training.api.TrainingDependencies
import dagger.Component

/**
 * The PerFragment scope makes any binding with the same scope exist once per component instance,
 * not once per app.
 */
@PerFragment
@Component(
    dependencies = [AnalyticsDependencies::class,
        PayWallDependencies::class,
        HomeDependencies::class,
        PurchaseTrackerDependencies::class,
        CoreDependencies::class,
        AlternativesDependencies::class,
        RateAppDependencies::class,
        PromoCodesDependencies::class,
        BlogDependencies::class,
        ToggleDependencies::class,
        FastingDependencies::class,
        TrainingDependencies::class,
        FCMDependencies::class,
        ProfileDependencies::class,
        StoriesDependencies::class,
        FitDependencies::class,
        CardioDependencies::class
    ]
)
interface HomeComponent {

    companion object {
        /**
         * Each call creates a new component, so two results never share scoped instances. The
         * order of the builder calls does not matter.
         */
        fun build(): HomeComponent {
            // Dagger names the setter fCMDependencies by lowercasing only the first letter of the
            // FCMDependencies type name.
            return DaggerHomeComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .homeDependencies(HomeDependencies.get())
                .purchaseTrackerDependencies(PurchaseTrackerDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .alternativesDependencies(AlternativesDependencies.get())
                .rateAppDependencies(RateAppDependencies.get())
                .promoCodesDependencies(PromoCodesDependencies.get())
                .blogDependencies(BlogDependencies.get())
                .toggleDependencies(ToggleDependencies.get())
                .fastingDependencies(FastingDependencies.get())
                .trainingDependencies(TrainingDependencies.get())
                .fCMDependencies(FCMDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .storiesDependencies(StoriesDependencies.get())
                .fitDependencies(FitDependencies.get())
                .cardioDependencies(CardioDependencies.get())
                .build()
        }
    }

}
