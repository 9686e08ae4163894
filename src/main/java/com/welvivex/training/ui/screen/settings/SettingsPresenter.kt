/*
 * Presents the training settings screen. On each view attach it subscribes to the settings stream,
 * and each emission becomes a flat list of title, tutorial, audio and music source rows that is
 * pushed to the view. Each row's callback logs an analytics event and saves a modified copy of the
 * most recent settings through the set use case. init must run before the user touches a row,
 * because the volume and music callbacks read params. Save results are ignored, so the list
 * changes only when the settings stream emits again.
 */
package com.welvivex.training.ui.screen.settings

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.training.api.SettingsGetUseCase
import com.welvivex.training.api.SettingsSetUseCase
import com.welvivex.training.api.model.SettingsModel
import com.welvivex.training.api.router.SettingsInitialParams
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.settings.mapper.SettingsUiMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
class SettingsPresenter @Inject constructor(
    private val settingsGetUseCase: SettingsGetUseCase,
    private val settingsSetUseCase: SettingsSetUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val settingsUiMapper: SettingsUiMapper,
    private val analyticsUseCase: AnalyticsUseCase
) : BasePresenter<SettingsView>() {

    /**
     * Row callbacks read this for the exercise id when they run. Reading it before init throws.
     */
    lateinit var params: SettingsInitialParams
    private var router: Router? = null
    /**
     * Assigned before any row is built, so row callbacks never see it uninitialized.
     */
    private lateinit var latestSettings: SettingsModel

    /**
     * Must be called before the user interacts with any row.
     */
    fun init(router: Router, params: SettingsInitialParams) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()
        observeSettings()
    }

    /**
     * Each attach adds a new subscription. Emissions move to the main thread because setItems
     * touches the view, and errors are only logged.
     */
    private fun observeSettings() {
        settingsGetUseCase
            .observeSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { setItems(it) },
                { Timber.e(it) }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Rebuilds the whole list from one settings snapshot.
     * Each listener saves a copy of the latest snapshot with one field changed, so other fields keep
     * the latest emission's values.
     */
    private fun setItems(settings: SettingsModel) {
        latestSettings = settings
        // Row order is video title, tutorial toggle, sound title, audio rows, music title, then
        // music source rows.
        val items = mutableListOf<AdapterItemModel>()
        items += TitleAdapterModel(
            resourceWrapper.getString(R.string.settings_video_title)
        )
        items += TutorialAdapterModel(
            settingsUiMapper.getTutorialUiModel(settings.isTutorialEnabled)
        ).apply {
            // The callback receives the new tutorial flag, which is logged and saved unchanged.
            onChangeStateListener = {
                analyticsUseCase.trackTrainingSettingsChangeTutorial(it)
                saveSettings(latestSettings.copy(isTutorialEnabled = it))
            }
        }
        items += TitleAdapterModel(
            resourceWrapper.getString(R.string.settings_sound_title)
        )
        settingsUiMapper
            .getAudioUiModels(settings.voiceVolume, settings.musicVolume)
            .forEach { model ->
                items += AudioAdapterModel(model).apply {
                    onVolumeChangeListener = {
                        when (model.tag) {
                            "voice" -> {
                                analyticsUseCase.trackTrainingSettingsVolumeVoice(
                                    exerciseId = params.exerciseId,
                                    value = it
                                )
                                // Progress is stored as a fraction, so a progress of 75 is saved
                                // as 0.75, while analytics gets the raw 75.
                                saveSettings(latestSettings.copy(voiceVolume = it / 100f))
                            }
                            "music" -> {
                                // The reported source is the current music type's enum name in
                                // lowercase, not a new choice.
                                analyticsUseCase.trackTrainingSettingsVolumeMusic(
                                    exerciseId = params.exerciseId,
                                    musicSource = latestSettings.musicType.name.toLowerCase(),
                                    value = it
                                )
                                saveSettings(latestSettings.copy(musicVolume = it / 100f))
                            }
                        }
                    }
                }
            }
        items += TitleAdapterModel(
            resourceWrapper.getString(R.string.settings_music_title)
        )
        settingsUiMapper
            .getMusicTypeUiModels(musicTypeModel = settings.musicType, isGeneratorEnabled = settings.isGeneratorEnabled)
            .forEach { model ->
                items += MusicTypeAdapterModel(model).apply {
                    // Each row captures its own model.type, so tapping the already selected row
                    // still logs and saves the same type.
                    onChangeStateListener = {
                        analyticsUseCase.trackTrainingSettingsMusicSource(
                            exerciseId = params.exerciseId,
                            newSource = model.type.name.toLowerCase()
                        )
                        saveSettings(latestSettings.copy(musicType = model.type))
                    }
                }
            }
        // If no view is attached, the built list is discarded.
        view?.submitItems(items)
    }

    /**
     * Success needs no handling here, and errors are only logged.
     */
    private fun saveSettings(settings: SettingsModel) {
        settingsSetUseCase
            .saveSettings(settings)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { Timber.e(it) }
            )
            .unsubscribeOnDestroy()
    }
}
