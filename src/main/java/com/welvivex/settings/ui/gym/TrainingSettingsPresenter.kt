package com.welvivex.settings.ui.gym

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeexercise.ui.container.ExcludeExerciseContainerActivity
import com.welvivex.excludeinventory.ui.container.ExcludeInventoryContainerActivity
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.online.api.OnlineUseCase
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.presentation.R
import com.welvivex.trainingprogress.ui.TrainingProgressContainerActivity
import com.welvivex.trainingprogress.ui.models.TrainingProgressContainerInitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Shows the saved training settings; the gender is kept on the device, the avatar setting is sent
 * to the server (settings/show) and then kept; the other rows open their screens.
 */
class TrainingSettingsPresenter @Inject constructor(
    private val trainingSettingsCacheUseCase: TrainingSettingsCacheUseCase,
    private val onlineUseCase: OnlineUseCase,
    private val trainingSettingsMapper: TrainingSettingsMapper
) : BasePresenter<TrainingSettingsView>() {

    private var router: Router? = null

    fun init(router: Router) {
        this.router = router
    }

    override fun onViewAttached() {
        loadSettings()
    }

    private fun loadSettings() {
        trainingSettingsCacheUseCase.getTrainingSettings()
            .map {
                trainingSettingsMapper.getSettings(
                    it,
                    ::setTrainingGender,
                    ::updateAvatarSettings,
                    ::onExcludeClick,
                    ::onChangeProgramClick,
                    ::onExcludeInventoryClick
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.showState(StateView.State.Content)
                    view?.submitItems(it)
                },
                {
                    Timber.e(it)
                    view?.showState(
                        StateView.State.Message(
                            R.string.error_smth_went_wrong,
                            R.string.dont_know_women_icon,
                            StateView.ButtonAction(R.string.try_again, ::loadSettings)
                        )
                    )
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun setTrainingGender(gender: TrainingGender) {
        trainingSettingsCacheUseCase.saveGymSettingsState(isMale = gender == TrainingGender.MALE)
    }

    /** A failed send keeps the old setting and shows the rows as saved. */
    private fun updateAvatarSettings(enabled: Boolean) {
        onlineUseCase.updateSettings(enabled)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { trainingSettingsCacheUseCase.saveGymSettingsState(showAvatarEnabled = enabled) },
                {
                    Timber.e(it)
                    loadSettings()
                }
            )
            .unsubscribeOnDestroy()
    }

    /** Gym programs take no exclusions of their own: a gym user is told to contact us about them. */
    private fun onExcludeClick() {
        if (trainingSettingsCacheUseCase.isGymTrainingEnabled()) {
            router?.open(TrainingSettingsExcludeExercisesFragment, action = ScreenAction.AddScreen)
        } else {
            router?.open(ExcludeExerciseContainerActivity)
        }
    }

    private fun onChangeProgramClick() {
        router?.open(TrainingProgressContainerActivity, TrainingProgressContainerInitialParams.Changing(SCREEN_SETTINGS))
    }

    private fun onExcludeInventoryClick() {
        router?.open(ExcludeInventoryContainerActivity)
    }

    private companion object {
        const val SCREEN_SETTINGS = "settings"
    }
}
