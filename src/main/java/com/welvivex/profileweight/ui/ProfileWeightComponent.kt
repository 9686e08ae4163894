/*
 * Dagger component that injects MyDataActivity and MyDataFragment, drawing its bindings from the
 * core, analytics and profile dependency interfaces and scoped with PerPresentation.
 */
package com.welvivex.profileweight.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profileweight.ui.screen.mydata.MyDataActivity
import com.welvivex.profileweight.ui.screen.mydata.MyDataFragment
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        AnalyticsDependencies::class,
        ProfileDependencies::class
    ]
)
interface ProfileWeightComponent {

    fun inject(activity: MyDataActivity)
    fun inject(fragment: MyDataFragment)

    companion object : FeatureComponentCreator<ProfileWeightComponent> {
        override fun buildComponent(): ProfileWeightComponent {
            // DaggerProfileWeightComponent is generated by Dagger from this interface; each
            // dependency is fetched through its get() accessor, and build() throws if any declared
            // dependency is left unset.
            return DaggerProfileWeightComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
        }
    }
}
