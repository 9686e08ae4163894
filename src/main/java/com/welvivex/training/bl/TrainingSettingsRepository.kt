/*
 * Keeps the player settings as serialized JSON in a preference and offers them as a stream that
 * starts with the current value. The preference is read once, on the first use of the subject;
 * after that saveSettings writes the preference and pushes the new value.
 */
package com.welvivex.training.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.training.api.model.MusicTypeModel
import com.welvivex.training.api.model.SettingsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The training player settings, kept in the preferences.
 */
@PerDomain
class TrainingSettingsRepository @Inject constructor(
    private val cacheManager: CacheManager,
    private val serializer: Serializer
) {

    /**
     * An empty read, which is the default passed here, selects DEFAULT_SETTINGS.
     */
    private val settingsSubject: BehaviorSubject<SettingsModel> by lazy {
        val json = cacheManager.readFromPreference(TRAINING_CONFIG, SETTINGS, "")
        BehaviorSubject.createDefault(
            if (json.isNotEmpty()) serializer.deserialize(json, SettingsModel::class.java) else DEFAULT_SETTINGS
        )
    }

    fun observeSettings(): Observable<SettingsModel> = settingsSubject.hide()

    /**
     * The preference is written before subscribers see the new value.
     */
    fun saveSettings(settings: SettingsModel): Completable = Completable.fromCallable {
        cacheManager.writeToPreference(TRAINING_CONFIG, SETTINGS, serializer.serialize(settings))
        settingsSubject.onNext(settings)
    }

    companion object {
        private const val TRAINING_CONFIG = "com.welvivex.app.TRAINING_CONFIG"
        private const val SETTINGS = "settings"

        private val DEFAULT_SETTINGS = SettingsModel(
            isTutorialEnabled = true,
            voiceVolume = 1f,
            musicVolume = 1f,
            musicType = MusicTypeModel.WELVIVEX,
            isGeneratorEnabled = false
        )
    }
}
