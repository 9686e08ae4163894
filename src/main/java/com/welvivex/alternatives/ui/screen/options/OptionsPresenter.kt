/*
 * Holds the shown options and the attached fragment between onAttach and onDetach. Loading and
 * each change both go through show, which caches the returned list in options and redraws it. Save
 * reports an analytics event built from that cached list and then sends. All subscriptions share
 * one CompositeDisposable. It is cleared on detach, which drops pending results, and it still
 * accepts new subscriptions if the presenter is attached again.
 */
package com.welvivex.alternatives.ui.screen.options

import com.welvivex.alternatives.api.OptionsGetUseCase
import com.welvivex.alternatives.api.OptionsSendUseCase
import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.model.OptionModel
import com.welvivex.base.presentation.di.PerPresentation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * The diet's preferences. A change is applied to the local list at once (switching one option may
 * switch linked ones), and save sends the whole list to the server, which then builds the ration
 * from it.
 */
@PerPresentation
class OptionsPresenter @Inject constructor(
    private val optionsGetUseCase: OptionsGetUseCase,
    private val optionsSendUseCase: OptionsSendUseCase,
    private val alternativeEventUseCase: AlternativeEventUseCase
) {

    private val disposables = CompositeDisposable()
    /**
     * The last list shown; it is empty until the first load, so a save before then reports an
     * event built from an empty list.
     */
    private var options: List<OptionModel> = emptyList()
    private var fragment: OptionsFragment? = null

    fun onAttach(fragment: OptionsFragment) {
        this.fragment = fragment
        alternativeEventUseCase.trackMealsSettingsOpen()
        show(optionsGetUseCase.getOptions())
    }

    fun onOptionChanged(option: OptionModel, enabled: Boolean) {
        // The use case answers with the whole updated list, not just this option, and show
        // replaces the cache with it.
        show(optionsGetUseCase.updateOptions(option.copy(enabled = enabled)))
    }

    fun onSaveClicked() {
        alternativeEventUseCase.trackMealsSettingsSave(EventsMapper().getFilterEvent(options))
        disposables.add(
            optionsSendUseCase.sendOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fragment?.close(saved = true) }, {
                    Timber.e(it)
                    fragment?.showError()
                })
        )
    }

    fun onDetach() {
        fragment = null
        // clear rather than dispose, so a later onAttach can add subscriptions again.
        disposables.clear()
    }

    private fun show(source: io.reactivex.rxjava3.core.Single<List<OptionModel>>) {
        disposables.add(
            source.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    options = it
                    fragment?.showOptions(it)
                }, Timber::e)
        )
    }
}
