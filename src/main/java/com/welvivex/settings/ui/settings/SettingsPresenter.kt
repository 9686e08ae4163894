/*
 * Handles the settings hub's actions. The sub-screens are added as screens over the hub, and the
 * paywall opens as its own activity. Logout is two steps: onLogoutClick only asks the view for a
 * confirmation dialog, and its positive button calls onLogoutConfirmed, which runs the use case
 * and reports the outcome to the view.
 */
package com.welvivex.settings.ui.settings

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.profile.api.ProfileSettingsLogoutUseCase
import com.welvivex.settings.api.model.TrainingSettingsParams
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.about.AboutFragment
import com.welvivex.settings.ui.appicon.AppIconFragment
import com.welvivex.settings.ui.gym.TrainingSettingsFragment
import com.welvivex.settings.ui.langmeasurements.LangAndMeasurementsFragment
import com.welvivex.settings.ui.profile.ProfileSettingsFragment
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.PayWallActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Opens each settings screen over the hub; logging out ends the session on the server and on the
 * device (the launch screen then starts over).
 */
@PerPresentation
class SettingsPresenter @Inject constructor(
    private val profileSettingsLogoutUseCase: ProfileSettingsLogoutUseCase
) : BasePresenter<SettingsView, InitialParams>() {

    fun onActionBackClick() {
        router.goBack()
    }

    fun onPersonalDataClick() = router.open(ProfileSettingsFragment, action = ScreenAction.AddScreen)

    fun onLangAndMeasurementsClick() = router.open(LangAndMeasurementsFragment, action = ScreenAction.AddScreen)

    /**
     * Of the screens opened here, only training settings receives params, built from
     * SCREEN_SETTINGS.
     */
    fun onTrainingSettingsClick() =
        router.open(TrainingSettingsFragment, TrainingSettingsParams(SCREEN_SETTINGS), ScreenAction.AddScreen)

    fun onAppIconClick() = router.open(AppIconFragment, action = ScreenAction.AddScreen)

    fun onAboutClick() = router.open(AboutFragment, action = ScreenAction.AddScreen)

    /**
     * The paywall is an activity and is opened without a ScreenAction, unlike the fragments above.
     */
    fun onSubscriptionClick() =
        router.open(PayWallActivity, PayWallInitialParams(false, PaywallPlacementModel.PROFILE))

    /**
     * Nothing is logged out here. The work starts only when the dialog's positive button calls
     * onLogoutConfirmed.
     */
    fun onLogoutClick() {
        view.showLogoutDialog()
    }

    /**
     * The result is moved to the main thread because both outcomes touch widgets. On success the
     * view disables the logout button. On failure the error is logged and a toast is shown, and
     * the button stays enabled, so the user can try again. The subscription is handed to
     * unsubscribeOnDestroy.
     */
    fun onLogoutConfirmed() {
        profileSettingsLogoutUseCase.logoutUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.showLoggedOut() },
                {
                    Timber.e(it)
                    view.showError(R.string.settings_logout_error)
                }
            )
            .unsubscribeOnDestroy()
    }

    private companion object {
        const val SCREEN_SETTINGS = "settings"
    }
}
