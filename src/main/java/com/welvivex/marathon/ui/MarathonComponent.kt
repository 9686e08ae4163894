/*
 * Dagger component that supplies the marathon feature's activities and fragments with their
 * dependencies. It declares no modules of its own. Everything comes from the nine dependency
 * interfaces listed, and buildComponent fetches each one through its static get() at build time.
 * Because the companion is a FeatureComponentCreator, code can be handed MarathonComponent itself
 * as a creator, as MarathonContainerActivity does with BaseActivity. Each inject overload fills
 * the @Inject members of one screen class.
 */
package com.welvivex.marathon.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.marathon.ui.content.MarathonContentActivity
import com.welvivex.marathon.ui.content.article.MarathonArticleFragment
import com.welvivex.marathon.ui.content.course.MarathonCourseFragment
import com.welvivex.marathon.ui.form.FormActivity
import com.welvivex.marathon.ui.form.FormFragment
import com.welvivex.marathon.ui.list.MarathonListFragment
import com.welvivex.marathon.ui.paywall.MarathonPayWallFragment
import com.welvivex.marathon.ui.share.MarathonShareFragment
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies

import dagger.Component

/**
 * Classes scoped with PerPresentation, such as MarathonContainerPresenter, get one instance for
 * each built component.
 */
@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        MarathonDependencies::class,
        PayWallDependencies::class,
        AnalyticsDependencies::class,
        PromoCodesDependencies::class,
        StoriesDependencies::class,
        ToggleDependencies::class,
        ProfileDependencies::class,
        SessionDependencies::class,
    ]
)
interface MarathonComponent {

    companion object : FeatureComponentCreator<MarathonComponent> {

        /**
         * DaggerMarathonComponent is generated from this interface. Each setter matches one entry
         * in dependencies, so adding an entry also needs a setter call here, or the generated
         * build() throws an IllegalStateException.
         */
        override fun buildComponent() = DaggerMarathonComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .marathonDependencies(MarathonDependencies.get())
            .payWallDependencies(PayWallDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .promoCodesDependencies(PromoCodesDependencies.get())
            .storiesDependencies(StoriesDependencies.get())
            .toggleDependencies(ToggleDependencies.get())
            .profileDependencies(ProfileDependencies.get())
            .sessionDependencies(SessionDependencies.get())
            .build()
    }

    /**
     * Dagger members injection works on the declared parameter type, so every new screen class
     * needs its own overload here.
     */
    fun inject(activity: MarathonContainerActivity)

    fun inject(fragment: MarathonFragment)

    fun inject(activity: MarathonContentActivity)

    fun inject(fragment: MarathonArticleFragment)

    fun inject(fragment: MarathonCourseFragment)

    fun inject(activity: FormActivity)

    fun inject(fragment: FormFragment)

    fun inject(fragment: MarathonListFragment)

    fun inject(fragment: MarathonPayWallFragment)

    fun inject(fragment: MarathonShareFragment)
}
