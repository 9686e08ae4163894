/*
 * Loads the user's profile settings, shows them as a list, and saves each edit back. Every load or
 * save goes through process, which caches the returned model, maps it into items wired to this
 * presenter's click handlers, and moves the view between loading, content and error states. Edits
 * are copies of the cached model, so nothing is saved until a load has succeeded. Picker results
 * return through the on...Selected methods, which save and then send an analytics event.
 */
package com.welvivex.settings.ui.profile

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.picker.RangePickerView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeinventory.ui.R as UiR
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import com.welvivex.profileweight.ui.screen.mydata.MyDataActivity
import com.welvivex.settings.api.ProfileSettingsEventUseCase
import com.welvivex.settings.api.ProfileSettingsGetUseCase
import com.welvivex.settings.api.ProfileSettingsSendUseCase
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProfileSettingsModel
import com.welvivex.settings.api.model.UserGoal
import com.welvivex.settings.api.model.UserSex
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.profile.mapper.ProfileSettingsMapper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
class ProfileSettingsPresenter @Inject constructor(
    private val profileSettingsGetUseCase: ProfileSettingsGetUseCase,
    private val profileSettingsSendUseCase: ProfileSettingsSendUseCase,
    private val profileEventUseCase: ProfileEventUseCase,
    private val profileSettingsMapper: ProfileSettingsMapper,
    private val resourceWrapper: ResourceWrapper,
    private val profileSettingsEventUseCase: ProfileSettingsEventUseCase,
    private val dateFormatUtils: DateFormatUtils
) : BasePresenter<ProfileSettingsView, InitialParams>() {

    /**
     * Last model returned by a load or save, and null until one succeeds. Each edit copies it as
     * the base for the change.
     */
    private var profileSettingsModel: ProfileSettingsModel? = null

    override fun onViewAttached() {
        profileEventUseCase.trackProfileSettingsOpen()
    }

    override fun onResume() {
        super.onResume()
        // Settings are fetched on every resume rather than once, so the list is rebuilt each time.
        loadSettings()
    }

    fun onActionBackClick() {
        router.goBack()
    }

    private fun loadSettings() {
        // On failure, the retry button calls loadSettings again and starts a fresh request.
        process(profileSettingsGetUseCase.getSettings()) {
            loadSettings()
        }
    }

    fun onBirthdayClick(birthday: Date) {
        view.showBirthdayPicker(birthday)
    }

    fun onBirthdaySelected(date: Date) {
        // The analytics event is sent even when no model is cached and saveChanges does nothing.
        saveChanges(profileSettingsModel?.copy(dateOfBirth = date))
        profileSettingsEventUseCase.trackProfileSettingsChangedAge(dateFormatUtils.getAnswerDateToSend(date.time))
    }

    fun onUserSexSelected(userSex: UserSex) {
        saveChanges(profileSettingsModel?.copy(sex = userSex))
        profileSettingsEventUseCase.trackProfileSettingsChangedGender(userSex.toString())
    }

    fun onUserGoalSelected(userGoal: UserGoal) {
        saveChanges(profileSettingsModel?.copy(goal = userGoal))
        profileSettingsEventUseCase.trackProfileSettingsChangedGoal(userGoal.toString())
    }

    fun onWeightClick(weight: List<Int>) {
        // Weight is not edited by a picker here. This opens the MyDataActivity screen and passes
        // "settings" as its initial param.
        router.open(MyDataActivity, MyDataActivityInitialParams("settings"))
    }

    fun onHeightClick(height: List<Int>) {
        // The unit chooses the picker layout. Imperial needs height to hold at least two values,
        // feet then inches, while metric reads only the first. For example, [5, 10] opens feet at
        // 5 and inches at 10, and [175] opens one wheel at 175.
        when (profileSettingsModel?.unit) {
            MeasurementUnit.IMPERIAL -> {
                view.showHeightPicker(
                    listOf(
                        RangePickerView.Value(
                            HEIGHT_IMPERIAL_FT_MIN,
                            HEIGHT_IMPERIAL_FT_MAX,
                            resourceWrapper.getString(R.string.settings_profile_imperial_length_f),
                            height[0]
                        ),
                        RangePickerView.Value(
                            HEIGHT_IMPERIAL_IN_MIN,
                            HEIGHT_IMPERIAL_IN_MAX,
                            resourceWrapper.getString(R.string.settings_profile_imperial_length_in),
                            height[1],
                        )
                    )
                )
            }
            MeasurementUnit.METRIC -> {
                view.showHeightPicker(
                    listOf(
                        RangePickerView.Value(
                            HEIGHT_METRIC_SM_MIN,
                            HEIGHT_METRIC_SM_MAX,
                            resourceWrapper.getString(R.string.settings_profile_metric_length_sm),
                            height[0]
                        )
                    )
                )
            }
            // With no model loaded the unit is unknown, so no picker is shown.
            null -> Unit
        }
    }

    fun onGoalClick(goal: UserGoal) {
        view.showUserGoalPicker(goal)
    }

    fun onSexClick(sex: UserSex) {
        view.showUserSexPicker(sex)
    }

    fun onNameDone(name: String?) {
        // Blank or whitespace-only names get an error and are not saved. After this check, name is
        // known to be non-null.
        if (name.isNullOrBlank()) {
            view.showNameError(resourceWrapper.getString(R.string.settings_profile_name_empty_error))
        } else {
            saveChanges(profileSettingsModel?.copy(name = name))
            profileSettingsEventUseCase.trackProfileSettingsChangedName(name.toString())
        }
    }

    private fun process(
        source: Single<ProfileSettingsModel>,
        onErrorCallback: () -> Unit
    ): Disposable {
        return source
            .map {
                // The model is cached inside map, before the result reaches the main thread, so it
                // matches the items submitted for the same emission.
                profileSettingsModel = it
                // Each item holds a reference to a handler in this presenter, so clicks on the
                // list come back into onBirthdayClick, onHeightClick and the others.
                profileSettingsMapper.getProfileSettings(
                    it,
                    ::onBirthdayClick,
                    ::onWeightClick,
                    ::onGoalClick,
                    ::onSexClick,
                    ::onHeightClick,
                    ::onNameDone
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showState(StateView.State.Loading)
            }
            .doOnSuccess {
                view.showState(StateView.State.Content)
            }
            .subscribe({
                view.submitItems(it)
            }, {
                // Errors skip doOnSuccess, so the state goes straight from loading to the message
                // built by handleError.
                handleError(it, onErrorCallback)
            }).unsubscribeOnDestroy()
    }

    private fun handleError(error: Throwable, callback: () -> Unit) {
        Timber.e(error)
        // Only the cause is checked for NoInternetException, and any other error gets the generic
        // message. Both messages offer a try-again button that runs the callback.
        val errorState = if (error.cause is NoInternetException) {
            StateView.State.Message(
                UiR.string.error_no_internet_connection,
                UiR.string.satellite_icon,
                StateView.ButtonAction(UiR.string.try_again) { callback() }
            )
        } else {
            StateView.State.Message(
                UiR.string.error_smth_went_wrong,
                UiR.string.dont_know_women_icon,
                StateView.ButtonAction(UiR.string.try_again) { callback() }
            )
        }
        view.showState(errorState)
    }

    private fun saveChanges(profileSettingsModel: ProfileSettingsModel?) {
        // A null model, meaning nothing has been loaded yet, is dropped and no request is made.
        profileSettingsModel?.let { settingsModel ->
            process(profileSettingsSendUseCase.sendSettings(settingsModel)) {
                // Retry resends the same captured model, not whatever is cached when the button is
                // pressed.
                saveChanges(settingsModel)
            }
        }
    }

    fun onHeightSelected(height: List<Int>) {
        // Uses the same save path as the other edits. The whole list is logged through its
        // toString, for example "[5, 10]".
        saveChanges(profileSettingsModel?.copy(height = height))
        profileSettingsEventUseCase.trackProfileSettingsChangedHeight(height.toString())
    }

    companion object {
        /**
         * Minimum and maximum bounds for the height picker wheels, with feet and inches for
         * imperial and one range for metric.
         */
        private const val HEIGHT_IMPERIAL_FT_MAX = 8
        private const val HEIGHT_IMPERIAL_FT_MIN = 3
        private const val HEIGHT_IMPERIAL_IN_MAX = 12
        private const val HEIGHT_IMPERIAL_IN_MIN = 0
        private const val HEIGHT_METRIC_SM_MAX = 250
        private const val HEIGHT_METRIC_SM_MIN = 100
    }
}
