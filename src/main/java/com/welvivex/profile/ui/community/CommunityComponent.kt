/*
 * Dagger component shared by the community activity and fragment, scoped per presentation; both
 * pass its companion to their base class as the creator and inject themselves from it. Besides
 * core, analytics and profile dependencies it also takes PayWallDependencies, which
 * ProfileComponent does not, and the companion's builder supplies all four from their get()
 * accessors.
 */
package com.welvivex.profile.ui.community

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.subscription.api.PayWallDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [CoreDependencies::class, PayWallDependencies::class, AnalyticsDependencies::class, ProfileDependencies::class]
)
interface CommunityComponent {

    fun inject(activity: CommunityActivity)
    fun inject(fragment: CommunityFragment)

    companion object : FeatureComponentCreator<CommunityComponent> {
        override fun buildComponent() =
            DaggerCommunityComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
