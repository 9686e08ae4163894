/*
 * Shows two choices, the unit system and the language, as rows that LangAndMeasurementsMapper
 * builds from both current values. A click saves the choice through its use case and then reloads
 * both values. The rows therefore always show what is stored, not what was tapped.
 */
package com.welvivex.settings.ui.langmeasurements

import com.welvivex.base.api.Language
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.lang.api.LangEventsUseCase
import com.welvivex.lang.api.LangUseCase
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase
import com.welvivex.settings.api.model.MeasurementUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * The unit system (saved with the profile on the server) and the app's language (kept on the
 * device; the launch screen recreates itself when it changes).
 */
@PerPresentation
class LangAndMeasurementsPresenter @Inject constructor(
    private val langUseCase: LangUseCase,
    private val langEventsUseCase: LangEventsUseCase,
    private val settingsMeasurementsUseCase: SettingsMeasurementsUseCase,
    private val langAndMeasurementsMapper: LangAndMeasurementsMapper
) : BasePresenter<LangAndMeasurementsView, InitialParams>() {

    override fun onViewAttached() {
        super.onViewAttached()
        loadItems()
    }

    fun onActionBackClick() {
        router.goBack()
    }

    private fun loadItems() {
        // zip waits for both values; if either fails, no rows are submitted and the error is only
        // logged. The unit comes from a server fetch of the profile settings.
        Single.zip(settingsMeasurementsUseCase.getMeasurementUnit(), langUseCase.getSelectedLanguage()) { unit, lang ->
            langAndMeasurementsMapper.getItems(unit, lang, ::onMeasurementClick, ::onLanguageClick)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.submitItems(it) }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun onMeasurementClick(unit: MeasurementUnit) {
        save(settingsMeasurementsUseCase.setMeasurementUnit(unit))
    }

    private fun onLanguageClick(language: Language) {
        // The language event is tracked before the save, so it is sent even when the update fails.
        langEventsUseCase.trackLanguage(language)
        save(langUseCase.updateLang(language))
    }

    /** Shows the saved state again: on failure, what is still saved. */
    private fun save(change: Completable) {
        // Errors are logged and then swallowed by onErrorComplete, so loadItems runs after success
        // and after failure alike, and the subscription never reaches an error handler. For
        // example, a failed unit change reloads the rows and shows the old unit.
        change
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Timber::e)
            .onErrorComplete()
            .subscribe(::loadItems)
            .unsubscribeOnDestroy()
    }
}
