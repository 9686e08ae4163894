/*
 * Assembles the Dagger component that injects the settings feature's fragments, including About,
 * app icon, profile, training, language and main settings. It takes no modules of its own and
 * draws every binding from twelve dependency interfaces supplied by other features. The companion
 * object builds a new component by fetching each dependency through its static get() and handing
 * it to the generated DaggerSettingsComponent builder. Fragments reach the companion as their
 * componentCreator and then call the inject overload that matches their own type.
 */
package com.welvivex.settings.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.lang.api.LangDependencies
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.settings.ui.about.AboutFragment
import com.welvivex.settings.ui.appicon.AppIconFragment
import com.welvivex.settings.ui.gym.TrainingSettingsExcludeExercisesFragment
import com.welvivex.settings.ui.gym.TrainingSettingsFragment
import com.welvivex.settings.ui.langmeasurements.LangAndMeasurementsFragment
import com.welvivex.settings.ui.profile.ProfileSettingsFragment
import com.welvivex.settings.ui.settings.SettingsFragment
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.training.api.TrainingDependencies

import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        SettingsDependencies::class,
        AnalyticsDependencies::class,
        PayWallDependencies::class,
        ToggleDependencies::class,
        OnlineDependencies::class,
        ProfileDependencies::class,
        LangDependencies::class,
        ExcludeInventoryDependencies::class,
        ExcludeExerciseDependencies::class,
        TrainingDependencies::class,
        SessionDependencies::class,
    ]
)
/**
 * Scoped with PerPresentation, so any binding marked with the same scope is shared within one
 * component instance; a new instance from the companion starts with fresh scoped objects. Every
 * entry in dependencies must be set on the generated builder before build(), or Dagger's builder
 * rejects the call, which is why both factory methods set all twelve.
 */
interface SettingsComponent {
    /**
     * Each overload takes a concrete fragment type, because Dagger resolves members injection by
     * the declared parameter type, so a fragment must call the overload for its own class.
     */
    fun inject(fragment: AboutFragment)
    fun inject(fragment: AppIconFragment)
    fun inject(fragment: ProfileSettingsFragment)
    fun inject(fragment: TrainingSettingsExcludeExercisesFragment)
    fun inject(fragment: LangAndMeasurementsFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(trainingSettingsFragment: TrainingSettingsFragment)

    /**
     * The companion doubles as the FeatureComponentCreator, so a fragment can pass
     * SettingsComponent.Companion as its componentCreator, as AboutFragment does.
     */
    companion object : FeatureComponentCreator<SettingsComponent> {

        // Builds a fresh component every time it is called, fetching the current instance of each
        // dependency through its get() call at that moment.
        fun build(): SettingsComponent =
            DaggerSettingsComponent.builder()
                    .settingsDependencies(SettingsDependencies.get())
                    .analyticsDependencies(AnalyticsDependencies.get())
                    .payWallDependencies(PayWallDependencies.get())
                    .toggleDependencies(ToggleDependencies.get())
                    .onlineDependencies(OnlineDependencies.get())
                    .profileDependencies(ProfileDependencies.get())
                    .coreDependencies(CoreDependencies.get())
                    .langDependencies(LangDependencies.get())
                    .excludeInventoryDependencies(ExcludeInventoryDependencies.get())
                    .excludeExerciseDependencies(ExcludeExerciseDependencies.get())
                    .trainingDependencies(TrainingDependencies.get())
                    .sessionDependencies(SessionDependencies.get())
                    .build()

        // Runs the same builder chain as build(), so callers going through the
        // FeatureComponentCreator interface get an identically wired, newly created component.
        override fun buildComponent(): SettingsComponent =
            DaggerSettingsComponent.builder()
                    .settingsDependencies(SettingsDependencies.get())
                    .analyticsDependencies(AnalyticsDependencies.get())
                    .payWallDependencies(PayWallDependencies.get())
                    .toggleDependencies(ToggleDependencies.get())
                    .onlineDependencies(OnlineDependencies.get())
                    .profileDependencies(ProfileDependencies.get())
                    .coreDependencies(CoreDependencies.get())
                    .langDependencies(LangDependencies.get())
                    .excludeInventoryDependencies(ExcludeInventoryDependencies.get())
                    .excludeExerciseDependencies(ExcludeExerciseDependencies.get())
                    .trainingDependencies(TrainingDependencies.get())
                    .sessionDependencies(SessionDependencies.get())
                    .build()
    }
}
