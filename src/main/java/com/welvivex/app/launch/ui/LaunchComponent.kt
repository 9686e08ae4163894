/*
 * Builds the dependency graph that injects LaunchActivity. The Dagger component declares no
 * modules, so every binding it supplies comes from the provision methods of the listed dependency
 * interfaces and the application component. The companion fetches each one from its static get()
 * and from WelvivexApp, passes them to the generated builder and builds a new component. The
 * caller then hands the activity to inject.
 */
package com.welvivex.app.launch.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.app.presentation.di.components.ApplicationComponent
import com.welvivex.app.presentation.view.activity.LaunchActivity
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.lang.api.LangDependencies
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import com.welvivex.welcome.api.WelcomeDependencies

import dagger.Component

/**
 * Each class under dependencies needs a matching setter call in the builder below. Dagger's
 * generated build() throws IllegalStateException when one was never set, so adding an entry here
 * means adding its setter call as well.
 */
@PerPresentation
@Component(
    modules = [],
    dependencies = [
      CoreDependencies::class,
      ApplicationComponent::class,
      PayWallDependencies::class,
      AnalyticsDependencies::class,
      SessionDependencies::class,
      PromoCodesDependencies::class,
      FastingDependencies::class,
      TrainingDependencies::class,
      FCMDependencies::class,
      HistoryDependencies::class,
      OnboardingDependencies::class,
      ProfileDependencies::class,
      WelcomeDependencies::class,
      HomeDependencies::class,
      TrainingProgressDependencies::class,
      ExcludeInventoryDependencies::class,
      LangDependencies::class,
      ExcludeExerciseDependencies::class,
      StoriesDependencies::class,
      ToggleDependencies::class,
      MarathonDependencies::class,
      BlogDependencies::class
    ]
)
/**
 * Bindings scoped with PerPresentation live as long as one component instance, and each
 * buildComponent call creates a fresh instance.
 */
interface LaunchComponent {

  fun inject(activity: LaunchActivity)

  /**
   * As the companion, LaunchComponent itself can be passed wherever a FeatureComponentCreator is
   * expected.
   */
  companion object : FeatureComponentCreator<LaunchComponent> {
    // Builder setter names are the dependency type names with a lower-case first letter, which is
    // why FCMDependencies becomes fCMDependencies. Call order does not matter, and
    // WelvivexApp.applicationComponent is read at the moment this runs.
    override fun buildComponent(): LaunchComponent =
      DaggerLaunchComponent
        .builder()
        .applicationComponent(WelvivexApp.applicationComponent)
        .coreDependencies(CoreDependencies.get())
        .analyticsDependencies(AnalyticsDependencies.get())
        .payWallDependencies(PayWallDependencies.get())
        .sessionDependencies(SessionDependencies.get())
        .promoCodesDependencies(PromoCodesDependencies.get())
        .fastingDependencies(FastingDependencies.get())
        .trainingDependencies(TrainingDependencies.get())
        .fCMDependencies(FCMDependencies.get())
        .historyDependencies(HistoryDependencies.get())
        .onboardingDependencies(OnboardingDependencies.get())
        .profileDependencies(ProfileDependencies.get())
        .welcomeDependencies(WelcomeDependencies.get())
        .homeDependencies(HomeDependencies.get())
        .trainingProgressDependencies(TrainingProgressDependencies.get())
        .langDependencies(LangDependencies.get())
        .excludeInventoryDependencies(ExcludeInventoryDependencies.get())
        .excludeExerciseDependencies(ExcludeExerciseDependencies.get())
        .storiesDependencies(StoriesDependencies.get())
        .toggleDependencies(ToggleDependencies.get())
        .marathonDependencies(MarathonDependencies.get())
        .blogDependencies(BlogDependencies.get())
        .build()
  }
}
