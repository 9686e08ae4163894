/*
 * Loads all countries once on first attach and keeps them, then filters again on every text
 * change. A tap sets the fragment result and goes back.
 */
package com.welvivex.welcome.ui.screen.country

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.country.api.CountryUseCase
import com.welvivex.country.api.model.CountryModel
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.welcome.ui.screen.country.mapper.CountryUiMapper
import com.welvivex.welcome.ui.screen.country.model.CountryUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * The country list of the phone sign-in: every country, narrowed by the search text (name or
 * dialling code); the picked country goes back to the welcome screen as a fragment result.
 */
@PerPresentation
class CountryListPresenter @Inject constructor(
    private val countryUseCase: CountryUseCase,
    private val countryUiMapper: CountryUiMapper
) : BasePresenter<CountryListView, InitialParams>() {

    /**
     * Kept unfiltered, so each query filters from all countries rather than from the previous
     * result.
     */
    private var countries: List<CountryModel> = emptyList()
    private var query: String? = null

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        countryUseCase.getCountries()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                countries = it
                showCountries()
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    fun onTextChanged(text: String?) {
        // Trimmed here; a null becomes empty below, and an empty query keeps every country.
        query = text?.trim()
        showCountries()
    }

    private fun showCountries() {
        val query = query.orEmpty()
        val found = countries.filter {
            // Name matching ignores case; the code is a plain substring match, so "7" matches both
            // "+7" and "+971".
            it.name.contains(query, ignoreCase = true) || it.code.contains(query)
        }
        view.submitList(countryUiMapper.getCountries(found, ::onCountryClick))
    }

    private fun onCountryClick(country: CountryUiModel) {
        // The result is set before leaving, so the welcome screen's listener receives the pick.
        router.setFragmentResult(CountryListFragment.REQUEST_KEY, country)
        router.goBack()
    }
}
